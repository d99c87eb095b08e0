/*
 * Prepares the server with a brand, a model and one activation code, and joins a new account. It
 * then activates a headset through HeadsetActivateActivity and checks the flag, MAC and code
 * stored in PZInfoUtils. After a fresh login, ActivateCodeActivity must list the code. The static
 * activate helper can be called from other tests; it relies on the shared static
 * Constants.activationSucceed as its completion signal.
 */
package com.dalvetro.nebulabuds.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvetro.nebulabuds.R;
import com.dalvetro.nebulabuds.activity.mine.ActivateCodeActivity;
import com.dalvetro.nebulabuds.tool.PZHttpUtil.PZHttpCallBack;
import com.dalvetro.nebulabuds.tool.PZHttpUtil.PZHttpManager;
import com.dalvetro.nebulabuds.tool.Utils.Constants;
import com.dalvetro.nebulabuds.tool.Utils.PZInfoUtils;
import com.dalvetro.nebulabuds.tool.constants.HeadsetActivateBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import server.OwnServer;

/** Headset activation: an 8-character code binds the connected headset on the server and joins the account's code list. */
@RunWith(RobolectricTestRunner.class)
public class HeadsetActivateActivityTest {
    /**
     * Polls for up to 15 s, draining the main looper each round so posted callbacks run, then
     * sleeping 20 ms. The final assertTrue checks the condition once more: one that turns true at
     * the deadline still passes, and one still false fails with "timed out". An interrupt becomes
     * an AssertionError that fails the test.
     */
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

    @Test
    public void codeActivatesHeadset() {
        OwnServer server = OwnServer.start();
        server.addModel(server.addBrand("Nebula", "nebula.png"), "NebulaBuds Pro", "NB-BLE", "pro.png", "0", "1");
        server.addActivationCode("AB12CD34", "");
        // Sets the static base the manager's requests use before the first request (join) is sent.
        PZHttpManager.HttpRequestHeader = PZHttpManager.ensureHttpRequestHeader();
        AtomicBoolean joined = new AtomicBoolean();
        // fail is left empty, so a failed join leaves joined false and surfaces only as the 15 s
        // "timed out" assertion.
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

        activate("11:22:33:44:55:66", "NebulaBuds Pro", "AB12CD34");
        assertEquals("1", PZInfoUtils.getInstance().getInfo(Constants.HeadsetActivate, ""));
        assertEquals("11:22:33:44:55:66", PZInfoUtils.getInstance().getInfo(Constants.HeadsetActivateMac, ""));
        assertEquals("AB12CD34", PZInfoUtils.getInstance().getInfo(Constants.HeadsetActivateCode, ""));

        // The account's activation codes, as login gives them, list the code.
        AtomicBoolean loggedIn = new AtomicBoolean();
        // As with join, a failed login is not reported here and ends in the timeout instead.
        PZHttpManager.getInstance().login(new PZHttpCallBack() {
            @Override
            public void fail(String result) {
            }

            @Override
            public void success(String result) {
                loggedIn.set(true);
            }
        });
        waitFor(loggedIn::get);
        ActivateCodeActivity codes = Robolectric.buildActivity(ActivateCodeActivity.class).setup().get();
        RecyclerView list = codes.findViewById(R.id.recyclerView);
        // Exactly one row: the single code AB12CD34 put on the server and just used.
        assertEquals(1, list.getAdapter().getItemCount());
    }

    /** The screen activates the headset with the code as a user does; returns once the activation is stored. */
    public static void activate(String address, String name, String code) {
        // Reset first, because activationSucceed is static and a "1" left by an earlier activation
        // would end the wait below at once.
        Constants.activationSucceed = "0";
        HeadsetActivateActivity activity = Robolectric.buildActivity(HeadsetActivateActivity.class).setup().get();
        // The headset the permission listener would find connected.
        activity.headsetActivateBean = new HeadsetActivateBean(address, name);
        // The bean and isBlue are written straight into the screen's fields before the click, so
        // the click sees a headset already present.
        activity.isBlue = true;
        activity.chat_edit.setText(code);
        activity.activate_button.performClick();
        waitFor(() -> "1".equals(Constants.activationSucceed));
        shadowOf(Looper.getMainLooper()).idle(); // the screen's own update after the activation
    }
}
