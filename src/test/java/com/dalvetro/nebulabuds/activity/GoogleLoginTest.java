package com.dalvetro.nebulabuds.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.dalvetro.nebulabuds.R;
import com.dalvetro.nebulabuds.tool.Utils.Constants;
import com.dalvetro.nebulabuds.tool.Utils.PZInfoUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** Google sign-in: the sign-in screen comes back without an account, so the user stays signed out. */
@RunWith(RobolectricTestRunner.class)
public class GoogleLoginTest {
    @Test
    public void cancelledGoogleSignInStaysSignedOut() {
        TestSupport.server();
        GoogleLogin activity = Robolectric.buildActivity(GoogleLogin.class).setup().get();
        activity.findViewById(R.id.btn_login_google).performClick();
        ShadowActivity.IntentForResult signIn = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(signIn.intent, Activity.RESULT_CANCELED, new Intent());
        TestSupport.waitForToast(R.string.phone_sb);
        assertFalse(activity.isFinishing());
        assertEquals("", PZInfoUtils.getInstance().getInfo(Constants.User_Google, ""));
    }

    /** An id token the server can't verify signs nobody in: no account, the user stays on the sign-in screen. */
    @Test
    public void unverifiedTokenSignsNobodyIn() {
        TestSupport.server();
        PZInfoUtils.getInstance().saveInfo(Constants.User_ID, "");
        GoogleLogin activity = Robolectric.buildActivity(GoogleLogin.class).setup().get();
        activity.googleAuth("plain-string-not-a-token");
        TestSupport.waitForToast(R.string.phone_sb);
        assertFalse(activity.isFinishing());
        assertEquals("", PZInfoUtils.getInstance().getInfo(Constants.User_ID, ""));
    }
}
