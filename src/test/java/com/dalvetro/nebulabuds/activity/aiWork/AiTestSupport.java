package com.dalvetro.nebulabuds.activity.aiWork;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dalvetro.nebulabuds.tool.PZHttpUtil.PZHttpCallBack;
import com.dalvetro.nebulabuds.tool.PZHttpUtil.PZHttpManager;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import server.OwnServer;

/** Starts the own-server stand-in, signs a new user in and waits on the main looper. */
final class AiTestSupport {
    private AiTestSupport() {
    }

    static OwnServer signIn() {
        OwnServer server = OwnServer.start();
        PZHttpManager.HttpRequestHeader = PZHttpManager.ensureHttpRequestHeader();
        AtomicBoolean joined = new AtomicBoolean();
        PZHttpManager.getInstance().join("US", "en-US", new PZHttpCallBack() {
            @Override
            public void fail(String result) {
            }

            @Override
            public void success(String result) {
                joined.set(true);
            }
        });
        waitFor(joined::get);
        return server;
    }

    static void waitFor(BooleanSupplier done) {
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
