/*
 * Exercises two GoogleLogin paths. In the first, the Google button is clicked, the sign-in
 * client's scopes are read by reflection, and the pending sign-in request is answered with a
 * cancel. That must show phone_sb, keep the activity running and leave User_Google empty. In the
 * second, the screen is opened with model "2", an email code is obtained directly from the server,
 * and submitting it must finish the screen with login "1" and no further activity started.
 */
package com.dalvetro.nebulabuds.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.dalvetro.nebulabuds.R;
import com.dalvetro.nebulabuds.tool.PZHttpUtil.PZHttpManager;
import com.dalvetro.nebulabuds.tool.Utils.Constants;
import com.dalvetro.nebulabuds.tool.Utils.PZInfoUtils;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.Scopes;
import com.google.android.gms.common.api.Scope;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;

import server.OwnServer;

/** Google sign-in asks for the email scope; the sign-in screen comes back without an account, so the user stays signed out. */
@RunWith(RobolectricTestRunner.class)
public class GoogleLoginTest {
    @Test
    public void cancelledGoogleSignInStaysSignedOut() throws Exception {
        TestSupport.server();
        GoogleLogin activity = Robolectric.buildActivity(GoogleLogin.class).setup().get();
        activity.findViewById(R.id.btn_login_google).performClick();
        // Reflection reads the activity's private googleSignInClient field after the click; if the
        // field is renamed, getDeclaredField throws and the test fails there.
        Field client = GoogleLogin.class.getDeclaredField("googleSignInClient");
        client.setAccessible(true);
        GoogleSignInOptions options = ((GoogleSignInClient) client.get(activity)).getApiOptions();
        assertTrue(options.getScopes().contains(new Scope(Scopes.EMAIL)));
        ShadowActivity.IntentForResult signIn = shadowOf(activity).getNextStartedActivityForResult();
        // An empty Intent with RESULT_CANCELED carries no account, which is how a sign-in the user
        // backed out of comes back.
        shadowOf(activity).receiveResult(signIn.intent, Activity.RESULT_CANCELED, new Intent());
        TestSupport.waitForToast(R.string.phone_sb);
        assertFalse(activity.isFinishing());
        // The "" default means nothing was stored under User_Google for the cancelled attempt.
        assertEquals("", PZInfoUtils.getInstance().getInfo(Constants.User_Google, ""));
    }

    @Test
    public void emailCodeFromAiScreenReturnsToIt() {
        OwnServer server = TestSupport.server();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoogleLogin.class).putExtra("model", "2");
        GoogleLogin activity = Robolectric.buildActivity(GoogleLogin.class, intent).setup().get();
        // The code is requested through PZHttpManager rather than the screen, so the server
        // already holds a code for this address before it is typed in.
        TestSupport.call(cb -> PZHttpManager.getInstance().FrSendEmail("reader@mail.example", "en", cb));
        ((EditText) activity.findViewById(R.id.et_email)).setText("reader@mail.example");
        ((EditText) activity.findViewById(R.id.et_code)).setText(server.codeFor("reader@mail.example"));
        activity.findViewById(R.id.btn_login).performClick();
        TestSupport.waitFor(activity::isFinishing);
        assertEquals("1", PZInfoUtils.getInstance().getInfo(Constants.login, ""));
        // With model "2" the screen only finishes; unlike the email screen, no MainActivity intent
        // is started.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
