package com.dalvetro.nebulabuds.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dalvetro.nebulabuds.tool.PZHttpUtil.PZHttpCallBack;
import com.dalvetro.nebulabuds.tool.PZHttpUtil.PZHttpManager;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import server.OwnServer;

/** Calls, camera, records and purchase tests: a new user signed in on the own-server stand-in. */
public final class JobTestSupport {
    private JobTestSupport() {
    }

    /** Starts the server, joins and logs in (User_ID, User_code, record_rest and so on are stored). */
    public static void signIn() {
        OwnServer.start();
        PZHttpManager.HttpRequestHeader = PZHttpManager.ensureHttpRequestHeader();
        call(cb -> PZHttpManager.getInstance().join("US", "en-US", cb));
        call(cb -> PZHttpManager.getInstance().login(cb));
    }

    /** Runs one request and returns its reply body ("fail:" + message on failure). */
    public static String call(Consumer<PZHttpCallBack> request) {
        AtomicReference<String> result = new AtomicReference<>();
        request.accept(new PZHttpCallBack() {
            @Override
            public void fail(String message) {
                result.set("fail:" + message);
            }

            @Override
            public void success(String message) {
                result.set(message);
            }
        });
        waitFor(() -> result.get() != null);
        return result.get();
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
}
