/*
 * Bundles a receiver, two arguments and an integer kind so that one object can serve as the
 * callback for many different interfaces, and each interface method casts the three held objects
 * to the types it needs. The database paths in apply write an event together with its context,
 * payload chunks and metadata, read stored events back by rejoining chunked payloads, and build a
 * metrics report from dropped-event counts and storage size. execute stores an event by running
 * the write path (kind 8) inside the store and then schedules work for its context. accept sends a
 * value to a stream client as a text or binary frame, while the surface, transition, task and
 * translation callbacks forward the held objects to static handlers.
 */
package androidx.camera.core.processing;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;
import android.util.Log;

import androidx.camera.core.DynamicRange;
import androidx.camera.core.processing.concurrent.DualSurfaceProcessor;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.core.os.CancellationSignal;
import androidx.media3.common.v_2;
import androidx.transition.FragmentTransitionSupport;
import androidx.transition.Transition;

import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped$Reason;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.gson.j;
import com.google.mlkit.nl.translate.Translator;
import com.dalvetro.nebulabuds.activity.VoiceRecognition.BilingSimultaneousActivity;
import com.dalvetro.nebulabuds.activity.VoiceRecognition.asBilingSimultaneousActivity;
import com.dalvetro.nebulabuds.activity.VoiceRecognition.utlis.MlKitTranslatorUtil;

import config.RequestConfig;

import encoding.Encoding;

import event.EncodedPayload;
import event.EventRecord;
import event.TransportContext;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import json.JsonCodec;

import metrics.DroppedEvent;
import metrics.MetricsReport;
import metrics.SourceDropStats;
import metrics.StorageSummary;
import metrics.StorageUsage;
import metrics.TimeWindow;

import app.net.RuntimeHolder;

import app.network.TaskHolder;

import okio.ByteString;

import ota.OtaController;

import app.fullduplex.param.FullDuplexParamBase;

import priority.PriorityMapping;

import scheduling.EventScheduler;

import store.PersistedEvent;
import store.SQLiteEventStore;
import store.StoreConfig;
import store.StoreFunction;

import stream.StreamClient;

import sync.CriticalSection;

import util.EscapeChecker;

/**
 * Shared callback holder; {@code a} selects which of the wrapped operations runs.
 */
public final class h implements CallbackToFutureAdapter.Resolver, CancellationSignal.OnCancelListener, OnFailureListener, OnSuccessListener, CriticalSection, StoreFunction, OtaController {
    /**
     * Chooses the branch in apply, attachCompleter, onFailure and onSuccess; accept, execute and
     * onCancel never read it. In apply, 8 writes an event, 9 reads events, and any other value
     * builds the metrics report.
     */
    public final int a;
    /**
     * The receiver of the forwarded work: a stream client, event store, scheduler, surface
     * processor, activity, runnable or translation callback depending on the method, and a String
     * in the default branch of onSuccess.
     */
    public final Object d_3;
    /**
     * First argument; its type depends on the method and kind, e.g. the event record for kind 8,
     * the output list for kind 9 and the per-source map for the metrics branch.
     */
    public final Object b;
    /**
     * Second argument; e.g. the transport context for kinds 8 and 9 and the report holder for the
     * metrics branch.
     */
    public final Object c;

    /**
     * Stores the arguments without checks, so kind and objects must match the interface method
     * that will be called; a mismatch shows up only as a ClassCastException when that method runs.
     */
    public h(Object receiver, int kind, Object first, Object second) {
        this.a = kind;
        this.d_3 = receiver;
        this.b = first;
        this.c = second;
    }

    /**
     * Turns obj into a frame for the client held in d_3, taking the api key and header strings
     * from the holder in b. Strings and any other non-binary object are converted to JSON by the
     * holder (with the string in c) and sent as text; byte arrays and ByteBuffers are wrapped as
     * ByteString and sent as binary without JSON.
     */
    @Override
    public void accept(Object obj) {
        j payloadJson;
        StreamClient client = (StreamClient) this.d_3;
        client.getClass();
        TaskHolder taskHolder = (TaskHolder) this.b;
        String str = (String) this.c;
        try {
            // String is tested before the generic fallback, so a String payload goes through
            // toTextJson and never toObjectJson.
            if (obj instanceof String) {
                payloadJson = taskHolder.toTextJson((String) obj, str);
            } else if (obj instanceof byte[]) {
                String apiKey = ((FullDuplexParamBase) taskHolder.value).apiKey;
                ByteString hostRespPacket = ByteString.of((byte[]) obj);
                HashMap map = ((FullDuplexParamBase) taskHolder.value).headerStrings();
                ((RequestConfig) taskHolder.target).getClass();

                // The binary branches return here so they skip the text send at the end of the try
                // block.
                client.sendBinary(apiKey, hostRespPacket, map, null);
                return;
            } else if (obj instanceof ByteBuffer) {
                String apiKey = ((FullDuplexParamBase) taskHolder.value).apiKey;
                ByteString hostRespPacket = ByteString.of((ByteBuffer) obj);
                HashMap map = ((FullDuplexParamBase) taskHolder.value).headerStrings();
                ((RequestConfig) taskHolder.target).getClass();

                client.sendBinary(apiKey, hostRespPacket, map, null);
                return;
            } else {
                payloadJson = taskHolder.toObjectJson(obj, str);
            }
            String textApiKey = ((FullDuplexParamBase) taskHolder.value).apiKey;
            // JSON is encoded only after the payload branch is chosen; a failure in conversion or
            // encoding lands in the catch below.
            String text = JsonCodec.DEFAULT.encode(payloadJson);
            HashMap textHeaders = ((FullDuplexParamBase) taskHolder.value).headerStrings();
            ((RequestConfig) taskHolder.target).getClass();

            client.sendText(textApiKey, text, textHeaders, null);
        } catch (Throwable th) {
            StreamClient.LOGGER.error(android.support.v4.media.a_2.k("sendStreamData exception: ", th.getMessage()));
            client.callback.onError(th);
        }
    }

    /**
     * obj is the open database for kind 8 and a query cursor for every other kind; the return
     * value is the new event id (or -1) for kind 8, null for kind 9 and a MetricsReport otherwise.
     */
    @Override
    public Object apply(Object obj) {
        long rowId;
        switch (this.a) {
            case 8:
                SQLiteDatabase database = (SQLiteDatabase) obj;
                SQLiteEventStore store = (SQLiteEventStore) this.d_3;
                // Current database size is page_count times page_size; e.g. 1000 pages of 4096
                // bytes gives 4,096,000 bytes, compared with the configured maximum.
                long storageSize = store.getDatabase().compileStatement("PRAGMA page_count").simpleQueryForLong() * store.getDatabase().compileStatement("PRAGMA page_size").simpleQueryForLong();
                StoreConfig config = store.config;
                // At or above the limit nothing is written: one drop is recorded as CACHE_FULL
                // under the event's transport name and -1 is returned in place of a row id.
                if (storageSize >= config.maxStorageBytes) {
                    store.recordDropped(1L, LogEventDropped$Reason.CACHE_FULL, ((EventRecord) this.b).transportName);
                    rowId = -1;
                } else {
                    TransportContext transportContext = (TransportContext) this.c;
                    // Reuses a matching transport_contexts row if one exists, otherwise inserts
                    // one with next_request_ms 0 and extras stored as Base64 only when present;
                    // either way rowId then holds the context id the event row points to.
                    Long existingContextId = SQLiteEventStore.findContextId(database, transportContext);
                    if (existingContextId != null) {
                        rowId = existingContextId.longValue();
                    } else {
                        ContentValues contentValues = new ContentValues();
                        contentValues.put("backend_name", transportContext.backendName);
                        contentValues.put("priority", Integer.valueOf(PriorityMapping.toValue(transportContext.priority)));
                        contentValues.put("next_request_ms", (Integer) 0);
                        if (transportContext.extras != null) {
                            contentValues.put("extras", Base64.encodeToString(transportContext.extras, 0));
                        }
                        rowId = database.insert("transport_contexts", null, contentValues);
                    }
                    EventRecord event = (EventRecord) this.b;
                    EncodedPayload payload = event.payload;
                    byte[] payloadBytes = payload.bytes;
                    int length = payloadBytes.length;
                    int maxInline = config.maxInlinePayloadBytes;
                    // Payloads up to and including maxInlinePayloadBytes live in the events row
                    // itself; longer ones leave an empty blob there and are stored in
                    // event_payloads.
                    boolean inline = length <= maxInline;
                    ContentValues eventValues = new ContentValues();
                    eventValues.put("context_id", Long.valueOf(rowId));
                    eventValues.put("transport_name", event.transportName);
                    eventValues.put("timestamp_ms", Long.valueOf(event.eventMillis));
                    eventValues.put("uptime_ms", Long.valueOf(event.uptimeMillis));
                    eventValues.put("payload_encoding", payload.encoding.name);
                    eventValues.put("code", event.code);
                    eventValues.put("num_attempts", (Integer) 0);
                    eventValues.put("inline", Boolean.valueOf(inline));
                    eventValues.put("payload", inline ? payload.bytes : new byte[0]);
                    long insert = database.insert("events", null, eventValues);
                    if (!inline) {
                        // Payloads over the inline limit are split into ordered event_payloads rows.
                        int chunkCount = (int) Math.ceil((double) payloadBytes.length / maxInline);
                        for (int chunk = 1; chunk <= chunkCount; chunk++) {
                            // Math.min caps the last range at the payload length, so only the
                            // final chunk can be shorter than the limit.
                            byte[] copyOfRange = Arrays.copyOfRange(payloadBytes, (chunk - 1) * maxInline, Math.min(chunk * maxInline, payloadBytes.length));
                            ContentValues chunkValues = new ContentValues();
                            chunkValues.put("event_id", Long.valueOf(insert));
                            // sequence_num counts from 1 and is the order the kind 9 read path
                            // uses to rejoin the chunks.
                            chunkValues.put("sequence_num", Integer.valueOf(chunk));
                            chunkValues.put("bytes", copyOfRange);
                            database.insert("event_payloads", null, chunkValues);
                        }
                    }
                    // Writes one event_metadata row per entry, each keyed by the new event id; an
                    // empty map adds none.
                    for (Map.Entry entry : Collections.unmodifiableMap(event.metadata).entrySet()) {
                        ContentValues metadataValues = new ContentValues();
                        metadataValues.put("event_id", Long.valueOf(insert));
                        metadataValues.put("name", (String) entry.getKey());
                        metadataValues.put("value", (String) entry.getValue());
                        database.insert("event_metadata", null, metadataValues);
                    }
                    // The returned value is the new event id, replacing the context id that rowId
                    // held until now.
                    rowId = insert;
                }
                return rowId;
            case 9:
                // Turns each cursor row into a PersistedEvent appended to the list in b, every one
                // tagged with the context in c. Columns used: 0 event id, 1 transport name, 2 and
                // 3 longs copied into the builder, 4 encoding name, 5 inline bytes, 6 optional
                // int, 7 inline flag.
                Cursor cursor = (Cursor) obj;
                SQLiteEventStore readStore = (SQLiteEventStore) this.d_3;
                readStore.getClass();
                while (cursor.moveToNext()) {
                    long eventId = cursor.getLong(0);
                    boolean isInline = cursor.getInt(7) != 0;
                    com.bytedance.common.wschannel.heartbeat.a_2 builder = new com.bytedance.common.wschannel.heartbeat.a_2();
                    builder.f = new HashMap();
                    String transportName = cursor.getString(1);
                    // A NULL transport name aborts the whole read with NullPointerException;
                    // events already appended stay in the list.
                    if (transportName == null) {
                        throw new NullPointerException("Null transportName");
                    }
                    builder.a = transportName;
                    builder.d = cursor.getLong(2);
                    builder.e = cursor.getLong(3);
                    if (isInline) {
                        String encodingName = cursor.getString(4);
                        // A NULL encoding name falls back to the store's default encoding.
                        Encoding inlineEncoding = encodingName == null ? SQLiteEventStore.DEFAULT_ENCODING : new Encoding(encodingName);
                        builder.c = new EncodedPayload(inlineEncoding, cursor.getBlob(5));
                    } else {
                        String chunkedEncodingName = cursor.getString(4);
                        Encoding encoding = chunkedEncodingName == null ? SQLiteEventStore.DEFAULT_ENCODING : new Encoding(chunkedEncodingName);
                        // Chunks are read per event in sequence_num order so concatenation
                        // restores the original bytes; an event with no chunk rows gets an empty
                        // payload.
                        Cursor query = readStore.getDatabase().query("event_payloads", new String[]{"bytes"}, "event_id = ?", new String[]{String.valueOf(eventId)}, null, null, "sequence_num");
                        try {
                            Cursor chunkCursor = query;
                            ArrayList chunks = new ArrayList();
                            // The first pass collects blobs and sums their lengths so the joined
                            // array is allocated once at its exact size; e.g. chunks of 1000, 1000
                            // and 500 bytes fill a 2500-byte array at offsets 0, 1000 and 2000.
                            int totalLength = 0;
                            while (chunkCursor.moveToNext()) {
                                byte[] blob = chunkCursor.getBlob(0);
                                chunks.add(blob);
                                totalLength += blob.length;
                            }
                            byte[] joined = new byte[totalLength];
                            int offset = 0;
                            for (int index = 0; index < chunks.size(); index++) {
                                byte[] chunkBytes = (byte[]) chunks.get(index);
                                System.arraycopy(chunkBytes, 0, joined, offset, chunkBytes.length);
                                offset += chunkBytes.length;
                            }
                            query.close();
                            builder.c = new EncodedPayload(encoding, joined);
                        } catch (Throwable th) {
                            query.close();
                            throw th;
                        }
                    }
                    // Column 6 is copied only when not NULL, so a missing value stays unset rather
                    // than becoming 0.
                    if (!cursor.isNull(6)) {
                        builder.b = Integer.valueOf(cursor.getInt(6));
                    }
                    ((ArrayList) this.b).add(new PersistedEvent(eventId, (TransportContext) this.c, builder.e()));
                }
                return null;
            default:
                // Groups dropped-event rows by log source into the map in b, then assembles the
                // report. Columns used: 0 log source, 1 reason number, 2 dropped count.
                Cursor droppedCursor = (Cursor) obj;
                SQLiteEventStore metricsStore = (SQLiteEventStore) this.d_3;
                metricsStore.getClass();
                while (droppedCursor.moveToNext()) {
                    String logSource = droppedCursor.getString(0);
                    int reasonNumber = droppedCursor.getInt(1);
                    // The reason number is compared with each known reason in turn; e.g. the
                    // number of CACHE_FULL matches at the third check. A number matching none is
                    // logged and treated as REASON_UNKNOWN.
                    LogEventDropped$Reason reason = LogEventDropped$Reason.REASON_UNKNOWN;
                    if (reasonNumber != reason.getNumber()) {
                        reason = LogEventDropped$Reason.MESSAGE_TOO_OLD;
                        if (reasonNumber != reason.getNumber()) {
                            reason = LogEventDropped$Reason.CACHE_FULL;
                            if (reasonNumber != reason.getNumber()) {
                                reason = LogEventDropped$Reason.PAYLOAD_TOO_BIG;
                                if (reasonNumber != reason.getNumber()) {
                                    reason = LogEventDropped$Reason.MAX_RETRIES_REACHED;
                                    if (reasonNumber != reason.getNumber()) {
                                        reason = LogEventDropped$Reason.INVALID_PAYLOD;
                                        if (reasonNumber != reason.getNumber()) {
                                            reason = LogEventDropped$Reason.SERVER_ERROR;
                                            if (reasonNumber != reason.getNumber()) {
                                                EscapeChecker.logFormatted("SQLiteEventStore", "%n is not valid. No matched LogEventDropped-Reason found. Treated it as REASON_UNKNOWN", reasonNumber);
                                                reason = LogEventDropped$Reason.REASON_UNKNOWN;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    long droppedCount = droppedCursor.getLong(2);
                    HashMap hashMap = (HashMap) this.b;
                    // The first row for a source creates its list and later rows append, so
                    // repeated sources keep every row as a separate entry.
                    if (!hashMap.containsKey(logSource)) {
                        hashMap.put(logSource, new ArrayList());
                    }
                    ((List) hashMap.get(logSource)).add(new DroppedEvent(droppedCount, reason));
                }
                // Each source becomes one SourceDropStats in the holder's secondary list; their
                // order follows HashMap iteration, not cursor order.
                for (Map.Entry sourceEntry : ((HashMap<?, ?>) this.b).entrySet()) {
                    RuntimeHolder runtimeHolder = (RuntimeHolder) this.c;
                    int defaultCount = SourceDropStats.DEFAULT_COUNT;
                    new ArrayList();
                    String key = (String) sourceEntry.getKey();
                    List list = Collections.unmodifiableList((List) sourceEntry.getValue());
                    ((ArrayList) runtimeHolder.secondary).add(new SourceDropStats(key, list));
                }
                // The time window comes from a second database run built from the current clock
                // time.
                long now = metricsStore.clock.getTime();
                RuntimeHolder reportHolder = (RuntimeHolder) this.c;
                reportHolder.primary = (TimeWindow) metricsStore.runInDatabase(new v_2(now));
                // Used bytes are again page_count times page_size, reported against the default
                // config's maximum rather than this store's config.
                long usedBytes = metricsStore.getDatabase().compileStatement("PRAGMA page_count").simpleQueryForLong() * metricsStore.getDatabase().compileStatement("PRAGMA page_size").simpleQueryForLong();
                StorageUsage usage = new StorageUsage(usedBytes, StoreConfig.DEFAULT.maxStorageBytes);
                reportHolder.tertiary = new StorageSummary(usage);
                reportHolder.quaternary = (String) metricsStore.nameProvider.provide();
                // The report takes the holder's four slots in order: time window, per-source stats
                // as an unmodifiable view, storage summary and the name from the store's name
                // provider.
                return new MetricsReport((TimeWindow) reportHolder.primary, Collections.unmodifiableList((ArrayList) reportHolder.secondary), (StorageSummary) reportHolder.tertiary, (String) reportHolder.quaternary);
        }
    }

    /**
     * Kind 0 forwards to the default surface processor and any other kind to the dual one, passing
     * the dynamic range, map and completer; per CallbackToFutureAdapter, the returned object
     * serves as the future's debug tag.
     */
    @Override
    public Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        switch (this.a) {
            case 0:
                return DefaultSurfaceProcessor.i((DefaultSurfaceProcessor) this.d_3, (DynamicRange) this.b, (Map) this.c, completer);
            default:
                return DualSurfaceProcessor.i((DualSurfaceProcessor) this.d_3, (DynamicRange) this.b, (Map) this.c, completer);
        }
    }

    /**
     * Stores the event in c under the context in b by running kind 8 of this class inside the
     * store, then schedules that context with arguments 1 and false.
     */
    @Override
    public Object execute() {
        EventScheduler scheduler = (EventScheduler) this.d_3;
        SQLiteEventStore store = (SQLiteEventStore) scheduler.eventStore;
        store.getClass();
        TransportContext transportContext = (TransportContext) this.b;
        EventRecord event = (EventRecord) this.c;
        if (Log.isLoggable("TRuntime.".concat("SQLiteEventStore"), 3)) {
            StringBuilder sb = new StringBuilder("Storing event with priority=");
            sb.append(transportContext.priority);
        }
        ((Long) store.runInDatabase(new h(store, 8, event, transportContext))).longValue();
        scheduler.workScheduler.schedule(transportContext, 1, false);
        return null;
    }

    /**
     * Forwards both runnables and the transition to a static helper when cancellation is
     * signalled; the kind is not consulted.
     */
    @Override
    public void onCancel() {
        FragmentTransitionSupport.a((Runnable) this.d_3, (Transition) this.b, (Runnable) this.c);
    }

    /**
     * Kind 3 forwards the failure to one activity's handler and any other kind to the other's,
     * each with the string in b and the latch in c.
     */
    @Override
    public void onFailure(Exception exception) {
        switch (this.a) {
            case 3:
                BilingSimultaneousActivity.onCuttingLanguageError((BilingSimultaneousActivity) this.d_3, (String) this.b, (CountDownLatch) this.c, exception);
                return;
            default:
                asBilingSimultaneousActivity.onTranslationFailed((asBilingSimultaneousActivity) this.d_3, (String) this.b, (CountDownLatch) this.c, exception);
                return;
        }
    }

    /**
     * Kind 5 forwards to translateAfterDownload with the callback, translator and text; any other
     * kind forwards to onDownloadSuccess, where d_3 holds a String. obj is the task's Void result.
     */
    @Override
    public void onSuccess(Object obj) {
        switch (this.a) {
            case 5:
                MlKitTranslatorUtil.translateAfterDownload((MlKitTranslatorUtil.TranslationCallbackV2) this.d_3, (Translator) this.b, (String) this.c, (Void) obj);
                return;
            default:
                MlKitTranslatorUtil.onDownloadSuccess((String) this.d_3, (String) this.b, (MlKitTranslatorUtil.ModelDownloadCallback) this.c, (Void) obj);
                return;
        }
    }
}
