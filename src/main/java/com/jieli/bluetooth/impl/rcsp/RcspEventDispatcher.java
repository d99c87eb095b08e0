/*
 * An adapter class that implements many unrelated callback interfaces and forwards each call to
 * the stored target, cast to whatever type that interface needs. Where one interface serves
 * several targets, the int type picks the branch: 1 versus the rest in the three-string
 * onItemClick, 12 versus the rest in a, and 13, 14, 15 versus the rest in execute. Each call casts
 * target, so an instance only works through interfaces matching its target's class; a mismatch
 * throws ClassCastException. It also carries an HTTP upload routine that posts gzip-compressed
 * JSON, and SQLite routines that read or clear dropped-event counts, delete old events and pick
 * contexts to schedule.
 */
package com.jieli.bluetooth.impl.rcsp;

import android.bluetooth.BluetoothDevice;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import callback.CallbackRunner;

import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped$Reason;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.firebase.encoders.EncodingException;
import com.jieli.bluetooth.impl.DeviceDataSender;
import com.dalvetro.nebulabuds.activity.Fragment.MusicFragment;
import com.dalvetro.nebulabuds.activity.LanguageUtile.LanguageSelectorBean;
import com.dalvetro.nebulabuds.activity.LanguageUtile.LanguageSimSelectorDialogFragment;
import com.dalvetro.nebulabuds.activity.Music.MusicListActivity;
import com.dalvetro.nebulabuds.activity.VoiceRecognition.AcrossApp.AcrossAppActivity;
import com.dalvetro.nebulabuds.activity.VoiceRecognition.painting.PaintingActivity;
import com.dalvetro.nebulabuds.activity.VoiceRecognition.painting.PipInfo;
import com.dalvetro.nebulabuds.activity.VoiceRecognition.painting.paninAdapter;
import com.dalvetro.nebulabuds.activity.aiWork.Adapter.AiChatAdapter;
import com.dalvetro.nebulabuds.activity.ble.Brand.BleBrandActivity;
import com.dalvetro.nebulabuds.activity.ble.Brand.BleBrandAdapter;
import com.dalvetro.nebulabuds.activity.ble.Brand.BleBrandBean;
import com.dalvetro.nebulabuds.activity.main.fragment.GuideDialogFragment;
import com.dalvetro.nebulabuds.activity.main.fragment.vipFrag.FeatureAdapter;
import com.dalvetro.nebulabuds.activity.main.fragment.vipFrag.FeatureItem;
import com.dalvetro.nebulabuds.activity.main.fragment.vipFrag.VipFragment;
import com.dalvetro.nebulabuds.tool.GooglePlay.GoogleBillHelper;
import com.dalvetro.nebulabuds.tool.GooglePlay.GoogleBillingListener;
import com.ss.android.ttvecamera.y0_2;

import e4.n_2;

import f4.p_2;

import app.net.g2_2;

import rcsp.RcspCallbackAdapter;

import speech.SpeechFrame;
import speech.SpeechRecognizer;

import stream.StreamDataReader;

import translation.AudioFrame;
import translation.TranslationRecognizer2;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public final class RcspEventDispatcher implements DeviceDataSender,
        AiChatAdapter.OnItemClickListener,
        paninAdapter.OnItemClickListener,
        BleBrandAdapter.OnItemClickListener,
        TabLayoutMediator.TabConfigurationStrategy,
        LanguageSimSelectorDialogFragment.OnLanguageSelectedListener,
        FeatureAdapter.OnItemClickListener,
        y0_2,
        ie.f,
        m4.a_2,
        ke.g,
        v6.d,
        CallbackRunner {
    /**
     * Branch selector whose meaning depends on which interface method is called; see the switches
     * in onItemClick, a and execute.
     */
    public final int type;
    /**
     * The object every callback forwards to. Depending on use it is an activity, fragment,
     * recognizer, reader, device, protocol or store, and it is never reassigned.
     */
    public final Object target;

    @Override
    public void onItemClick(final PipInfo pipInfo) {
        // The target must be a PaintingActivity; type is not consulted.
        PaintingActivity.openParticulars((PaintingActivity) target, pipInfo);
    }

    @Override
    public void onItemClick(int position, BleBrandBean bean) {
        // Passes both the clicked position and its bean on, so the activity can act on either.
        BleBrandActivity.onBrandItemClick((BleBrandActivity) target, position, bean);
    }

    @Override
    public void onConfigureTab(TabLayout.Tab tab, int position) {
        // Tab titles and setup are left to the fragment; the target must be a GuideDialogFragment.
        GuideDialogFragment.configureTab((GuideDialogFragment) target, tab, position);
    }

    @Override
    public void onLanguageSelected(LanguageSelectorBean languageSelectorBean, boolean b) {
        // The boolean from the dialog is forwarded unchanged together with the chosen language.
        AcrossAppActivity.applyLanguageSelection((AcrossAppActivity) target, languageSelectorBean, b);
    }


    @Override
    public void onItemClick(FeatureItem item, int position) {
        // The target must be a VipFragment; item and position are passed on in the same order.
        VipFragment.dispatchItemClick((VipFragment) target, item, position);
    }

    @Override
    public void onItemClick(String name, String language, String code) {
        // Type 1 routes to a MusicFragment target and any other value to a MusicListActivity; a
        // target of the other class throws ClassCastException.
        switch (type) {
            case 1:
                MusicFragment.onLanguageSelected((MusicFragment) target, name, language, code);
                return;
            default:
                MusicListActivity.invokeLanguageSelected((MusicListActivity) target, name, language, code);
                return;
        }
    }

    public RcspEventDispatcher(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    /**
     * Flushes the frames queued before subscription, then keeps the emitter for later frames.
     */
    @Override
    public void a(ie.e emitter) {
        // Both branches do the same work on different recognizer classes: type 12 means a
        // SpeechRecognizer, and any other value a TranslationRecognizer2.
        switch (this.type) {
            case 12: {
                SpeechRecognizer recognizer = (SpeechRecognizer) target;
                // Holding the recognizer's lock makes the flush and the emitter hand-off one step,
                // so code that locks the same object cannot add a frame between them.
                synchronized (recognizer) {
                    // An empty queue skips straight to storing the emitter.
                    if (recognizer.pendingFrames.size()>0) {
                        for (SpeechFrame frame : (LinkedList<SpeechFrame>) recognizer.pendingFrames) {
                            // A frame flagged hasFrame ends the stream: the emitter completes and
                            // the method returns at once, leaving the queue uncleared and
                            // connection unset. Example: with a queue of A, B (flagged) and C, A
                            // is emitted, then completion fires, and C is never sent.
                            if (frame.hasFrame) {
                                emitter.onComplete();
                                return;
                            }
                            emitter.onNext(frame.frame);
                        }
                        // Reached only when no flagged frame was met, so every queued frame has
                        // already been emitted.
                        recognizer.pendingFrames.clear();
                    }
                    // Later frames go to this emitter; it is stored even when the queue was empty.
                    recognizer.connection = emitter;
                }
                return;
            }
            default: {
                TranslationRecognizer2 recognizer = (TranslationRecognizer2) target;
                synchronized (recognizer) {
                    if (recognizer.pendingFrames.size()>0) {
                        for (AudioFrame audioFrame : (LinkedList<AudioFrame>) recognizer.pendingFrames) {
                            // Same end-of-stream rule as the speech branch: the first flagged
                            // frame completes the emitter and skips clearing.
                            if (audioFrame.hasFrame) {
                                emitter.onComplete();
                                return;
                            }
                            emitter.onNext(audioFrame.frame);
                        }
                        recognizer.pendingFrames.clear();
                    }
                    recognizer.connection = emitter;
                }
                return;
            }
        }
    }

    @Override
    public void accept(Object o) {
        // Casts the argument to Throwable and the target to StreamDataReader, logs a fixed
        // message, and hands the error to the reader's listener.
        Throwable error = (Throwable) o;
        StreamDataReader reader = (StreamDataReader) target;
        StreamDataReader.logger.error("Get stream data error!");
        reader.listener.onError(error);
    }

    @Override
    public void onCallback(Object obj) {
        ((RcspCallbackAdapter) obj).onSwitchConnectedDevice((BluetoothDevice) target);
    }

    @Override
    public boolean sendData(BluetoothDevice device, byte[] data) {
        // Returns the protocol's send result unchanged.
        return  ((RcspProtocol) target).sendDataToDevice(device, data);
    }

    @Override
    public Object create(v6.b container) {
        // Ignores the container and hands back the stored target as the created instance.
        return target;
    }

    /**
     * Posts the request held in taskHolder to its URL as gzip-compressed JSON. The result carries
     * a status, an optional redirect URL and a wait value. Connection failures while writing give
     * 500 and encoding or other write IO failures give 400. Redirects 301, 302 and 307 carry their
     * Location, other non-200 codes pass through with no body read, and 200 parses the body.
     */
    public d4.b doUpload(hb.e taskHolder) throws IOException {
        try {
            d4.c_2 backend = ((d4.c_2) target);
            boolean loggable = Log.isLoggable("TRuntime." + "CctTransportBackend", 4);
            final URL url = (URL) taskHolder.c;
            if (loggable) {
                String.format("Making request to: %s", url);
            }
            final HttpURLConnection http = (HttpURLConnection) url.openConnection();
            // Connect timeout is fixed at 30 seconds; the read timeout comes from the backend
            // object.
            http.setConnectTimeout(30000);

            http.setReadTimeout(backend.g);
            http.setDoOutput(true);
            // Redirects are not followed, so 301, 302 and 307 can be returned to the caller with
            // their Location.
            http.setInstanceFollowRedirects(false);
            http.setRequestMethod("POST");
            http.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "3.1.8"));
            http.setRequestProperty("Content-Encoding", "gzip");
            http.setRequestProperty("Content-Type", "application/json");
            http.setRequestProperty("Accept-Encoding", "gzip");
            final String key = (String) taskHolder.b_3;
            // The API key header is only sent when a key is present.
            if (key != null) {
                http.setRequestProperty("X-Goog-Api-Key", key);
            }
            // Resources close in reverse order, so the gzip stream is finished before the
            // connection's stream closes; reversing them would cut off the compressed body.
            try (OutputStream outputStream = http.getOutputStream();
                 OutputStream gzipOutputStream = new GZIPOutputStream(outputStream)) {
                final com.google.android.gms.auth.api.signin.internal.g encoderHolder = backend.a;
                e4.j request = (e4.j) taskHolder.d_3;
                final BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(gzipOutputStream));
                z6.c_2 encoder = (z6.c_2) encoderHolder.a;
                z6.d context = new z6.d(bufferedWriter, encoder.a, encoder.b, encoder.c, encoder.d);
                context.a(request);
                context.c();
                context.b.flush();
            }
            catch (ConnectException | UnknownHostException ex) {
                // A refused connection or unknown host maps to 500 with wait 0, so the caller gets
                // a result rather than an exception.
                k.j.p("CctTransportBackend");
                return new d4.b(500, null, 0L);
            }
            catch (EncodingException | IOException ex2) {
                // Encoding failures and any other IO failure while writing map to 400 with wait 0.
                k.j.p("CctTransportBackend");
                return new d4.b(400, null, 0L);
            }
            // Reading the response code is outside the write try, so an IOException here escapes
            // through the outer catch instead of becoming 400.
            final int responseCode = http.getResponseCode();
            Integer integer = responseCode;
            if (Log.isLoggable("TRuntime." + "CctTransportBackend", 4)) {
                String.format("Status Code: %d", integer);
            }
            k.j.m("CctTransportBackend", "Content-Type: %s", http.getHeaderField("Content-Type"));
            k.j.m("CctTransportBackend", "Content-Encoding: %s", http.getHeaderField("Content-Encoding"));
            // Only these three redirect codes carry a URL; other non-200 codes return no URL and
            // wait 0.
            if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
                String headerField = http.getHeaderField("Location");
                return new d4.b(responseCode, new URL(headerField), 0L);
            }
            if (responseCode != 200) {
                return new d4.b(responseCode, null, 0L);
            }
            // The body is unzipped only when the response declares gzip encoding.
            try (InputStream inputStream = http.getInputStream();
                 InputStream inputStream2 = "gzip".equals(http.getHeaderField("Content-Encoding"))
                         ? new GZIPInputStream(inputStream) : inputStream) {
                // A 200 body is parsed and the parsed value is returned as the result's third
                // field alongside the code.
                final long nextRequestWait = n_2.a(new BufferedReader(new InputStreamReader(inputStream2))).a;
                return new d4.b(responseCode, null, nextRequestWait);
            }
        }
        catch (Throwable undeclared) {
            // Rethrows any failure, checked or not, without wrapping.
            throw rethrow(undeclared);
        }
    }

    public void onPurchaseUpdated(com.android.billingclient.api.k_2 billingResult, ArrayList list) {
        // Passes the billing result and list to the helper, with the target acting as the
        // listener.
        GoogleBillHelper.notifyProductDetailsResult((GoogleBillingListener) target, billingResult, list);
    }

    @Override
    public Object execute() {
        Object source = this.target;
        // Type 13 reads dropped-event counts, 14 deletes old events, 15 clears dropped counts and
        // stamps the upload time, and any other value schedules contexts that still have events.
        // The database work in each branch runs inside one transaction.
        switch (type) {
            case 13: {
                l4.g logStore = (l4.g) (l4.c_2) source;
                int metricsConstant = h4.a_2.e;
                g2_2 metricsBuilder = new g2_2(12, false);
                metricsBuilder.b_3 = null;
                metricsBuilder.c = new ArrayList<>();
                metricsBuilder.d_3 = null;
                metricsBuilder.e_3 = "";
                HashMap droppedEvents = new HashMap<>();
                SQLiteDatabase database = logStore.a();
                // The transaction is begun, marked successful and then ended in finally; if the
                // query throws, success is never marked and endTransaction rolls back.
                database.beginTransaction();
                h4.a_2 metrics;
                try {
                    // Each row of the dropped-event table goes through the helper callback, which
                    // is given the store, the map and the builder it fills.
                    metrics = (h4.a_2) l4.g.p(database.rawQuery("SELECT log_source, reason, events_dropped_count FROM log_event_dropped",
                            new String[0]), new androidx.camera.core.processing.h(logStore, 10, droppedEvents, metricsBuilder));
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                return metrics;
            }
            case 14: {
                l4.g logStore2 = (l4.g) (l4.d) source;
                // The cutoff is the store's current clock minus a configured age. Example: a clock
                // of 1,000,000 and an age of 600,000 give 400,000, so events stamped before
                // 400,000 are removed.
                long cutoff = logStore2.b.a() - logStore2.d.d;
                SQLiteDatabase database = logStore2.a();
                database.beginTransaction();
                int deleted;
                try {
                    String[] args = new String[]{String.valueOf(cutoff)};
                    Cursor cursor = database.rawQuery("SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name", args);

                    try {
                        // Before deleting, the count of old events for each transport is recorded
                        // as dropped for age, with one call per transport name.
                        while (cursor.moveToNext()) {
                            int count = cursor.getInt(0);
                            String transportName = cursor.getString(1);
                            logStore2.g(count, LogEventDropped$Reason.MESSAGE_TOO_OLD, transportName);
                        }
                    } finally {
                        cursor.close();
                    }

                    // Uses the same cutoff argument as the count query, so the rows deleted match
                    // those just recorded; the number deleted is returned.
                    deleted = database.delete("events", "timestamp_ms < ?", args);
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }

                return deleted;
            }
            case 15: {
                l4.g logStore3 = (l4.g) ((k4.e) source).i;
                SQLiteDatabase database = logStore3.a();
                database.beginTransaction();

                try {
                    // Both statements share one transaction, so dropped counts are not cleared
                    // unless the upload time is also updated.
                    database.compileStatement("DELETE FROM log_event_dropped").execute();
                    database.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + logStore3.b.a())
                            .execute();
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }

                return null;
            }
            default: {
                k4.f uploader = (k4.f) source;
                SQLiteDatabase database = ((l4.g) uploader.b).a();
                database.beginTransaction();
                List contexts;
                try {
                    // Selects each distinct context that has at least one row in events.
                    contexts = (List) l4.g.p(database.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id",
                            new String[0]), new com.google.firebase.concurrent.k_2(7));
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }

                // Scheduling runs after the transaction ends, so the database is not held while it
                // runs; each context is passed 1 and false.
                for (p_2 transportContext : (List<p_2>) contexts) {
                    uploader.c.a(transportContext, 1, false);
                }

                return null;
            }
        }

    }

    /**
     * Rethrows any throwable unchanged, checked or not.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to T lets a checked throwable escape without a throws clause; the
        // return type exists only so callers can write throw rethrow(...).
        throw (T) thrown;
    }

}
