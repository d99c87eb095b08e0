package com.dalvetro.nebulabuds.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.AudioRecord;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvetro.nebulabuds.tool.PZFastClickTool;
import com.dalvetro.nebulabuds.tool.PZHttpUtil.PZHttpCallBack;
import com.dalvetro.nebulabuds.tool.PZHttpUtil.PZHttpManager;
import com.dalvetro.nebulabuds.tool.Utils.Constants;
import com.dalvetro.nebulabuds.tool.Utils.PZInfoUtils;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import server.OwnServer;

/** Tests of the jobs: the own-server stand-in on a network with internet, a signed-in user, waits on the main looper, toasts. */
public final class TestSupport {
    private TestSupport() {
    }

    public static OwnServer server() {
        OwnServer server = OwnServer.start();
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        later();
        PZHttpManager.HttpRequestHeader = PZHttpManager.ensureHttpRequestHeader();
        return server;
    }

    /** The speech key and region as MainActivity takes them at start from readConfig (the server's defaults). */
    public static void speechSettings() {
        server();
        call(cb -> PZHttpManager.getInstance().readConfig(cb));
        Constants.speechSubscriptionKey = PZInfoUtils.getInstance().getInfo(Constants.speechSubscriptionKey2, "");
        Constants.serviceRegion = PZInfoUtils.getInstance().getInfo(Constants.serviceRegion2, "");
    }

    /** Microphone input, in real time as a microphone gives it: one second of a loud tone, then silence, on each recorder. */
    public static void toneOnMicrophone() {
        Map<AudioRecord, Tone> tones = new ConcurrentHashMap<>();
        ShadowAudioRecord.setSourceProvider(rec -> tones.computeIfAbsent(rec, r -> new Tone()));
    }

    private static final class Tone implements ShadowAudioRecord.AudioRecordSource {
        private final long start = System.nanoTime();
        private int samples;

        private short next() {
            return samples++ < 16000 ? (short) (8000 * Math.sin(samples * 0.2)) : 0;
        }

        private void pace(int count) {
            long aheadMs = (samples + count) / 16 - (System.nanoTime() - start) / 1_000_000;
            try {
                Thread.sleep(Math.max(0, aheadMs));
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }

        @Override
        public int readInShortArray(short[] buf, int off, int len, boolean block) {
            pace(len);
            for (int i = 0; i < len; i++) {
                buf[off + i] = next();
            }
            return len;
        }

        @Override
        public int readInByteArray(byte[] buf, int off, int len, boolean block) {
            pace(len / 2);
            for (int i = 0; i + 1 < len; i += 2) {
                short s = next();
                buf[off + i] = (byte) s;
                buf[off + i + 1] = (byte) (s >> 8);
            }
            return len & ~1;
        }
    }

    /** Runs one PZHttpManager call and returns its success body (fails the test on fail). */
    public static String call(Consumer<PZHttpCallBack> request) {
        AtomicReference<String> ok = new AtomicReference<>();
        request.accept(new PZHttpCallBack() {
            @Override
            public void fail(String result) {
                throw new AssertionError(result);
            }

            @Override
            public void success(String result) {
                ok.set(result);
            }
        });
        waitFor(() -> ok.get() != null);
        return ok.get();
    }

    /** A new user signed in by email code, as EmailActivity does; returns the user id. */
    public static String signInByEmail(String email) throws Exception {
        OwnServer server = server();
        call(cb -> PZHttpManager.getInstance().sendEmail(email, "login", "en", cb));
        JSONObject reply = new JSONObject(call(cb -> PZHttpManager.getInstance().emailLogin(email, server.codeFor(email), cb)));
        PZInfoUtils.getInstance().saveInfo(Constants.User_ID, reply.getString("userid"));
        call(cb -> PZHttpManager.getInstance().login(cb));
        PZInfoUtils.getInstance().saveInfo(Constants.login, "1");
        return reply.getString("userid");
    }

    public static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /**
     * Closes a screen once the own server's replies still on their way have reached the app, so that none of them
     * (nor the screen, through EventBus) acts in the next test.
     */
    public static void close(ActivityController<?> screen) {
        OkHttpClient client;
        try {
            java.lang.reflect.Field field = PZHttpManager.class.getDeclaredField("client");
            field.setAccessible(true);
            client = (OkHttpClient) field.get(PZHttpManager.getInstance());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        waitFor(() -> client.dispatcher().runningCallsCount() == 0 && shadowOf(Looper.getMainLooper()).isIdle());
        screen.destroy();
    }

    /** Waits for the toast with this string resource. */
    public static void waitForToast(int resId) {
        String text = RuntimeEnvironment.getApplication().getString(resId);
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    /** The row at a position, scrolled to and laid out. */
    public static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Waits for a row whose text view shows the text; returns its position. */
    public static int waitForRow(RecyclerView list, int textId, String text) {
        int[] found = {-1};
        waitFor(() -> {
            for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
                if (text.equals(((TextView) row(list, i).findViewById(textId)).getText().toString())) {
                    found[0] = i;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** The shadow media player knows a track only if the server serves it at that address (5 s long). */
    public static void serveToPlayer(String url) {
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
                return source.equals(DataSource.toDataSource(url)) && response.isSuccessful()
                        && response.body().bytes().length > 0 ? new ShadowMediaPlayer.MediaInfo(5000, 0) : null;
            } catch (java.io.IOException e) {
                throw new AssertionError(e);
            }
        });
    }

    /** Moves the app clock past the screens' double-tap guards (PZFastClickTool reads the real clock: its last tap is forgotten). */
    public static void later() {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(10));
        try {
            java.lang.reflect.Field last = PZFastClickTool.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, 0);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
