package com.dalvetro.nebulabuds.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dalvetro.nebulabuds.tool.PZHttpUtil.PZHttpCallBack;
import com.dalvetro.nebulabuds.tool.PZHttpUtil.PZHttpManager;
import com.dalvetro.nebulabuds.tool.Utils.Constants;
import com.dalvetro.nebulabuds.tool.Utils.PZInfoUtils;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import server.OwnServer;

/** Account tests: the own-server stand-in, a signed-in user, waits on the main looper, toasts. */
public final class TestSupport {
    private TestSupport() {
    }

    public static OwnServer server() {
        OwnServer server = OwnServer.start();
        later();
        PZHttpManager.HttpRequestHeader = PZHttpManager.ensureHttpRequestHeader();
        return server;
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

    /** Waits for the toast with this string resource. */
    public static void waitForToast(int resId) {
        String text = RuntimeEnvironment.getApplication().getString(resId);
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    /** Moves the app clock past the screens' double-tap guards. */
    public static void later() {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(10));
    }
}
