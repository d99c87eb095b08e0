/*
 * PhoneActivity opened with model "2": clicking for a code with no number shows main_phone_3. With
 * 5550100 the server records a code. Typing and submitting that code finishes the screen and
 * stores login "1" and User_Phone. Opened with model "1", clicking the Google icon starts an
 * activity for a result.
 */
package com.dalvetro.nebulabuds.activity;

import static com.dalvetro.nebulabuds.activity.TestSupport.later;
import static com.dalvetro.nebulabuds.activity.TestSupport.waitFor;
import static com.dalvetro.nebulabuds.activity.TestSupport.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.dalvetro.nebulabuds.R;
import com.dalvetro.nebulabuds.tool.Utils.Constants;
import com.dalvetro.nebulabuds.tool.Utils.PZInfoUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.OwnServer;

/** Phone login from an AI screen (model "2"): no number is refused, the SMS code signs in and the screen closes. */
@RunWith(RobolectricTestRunner.class)
public class PhoneActivityTest {
    @Test
    public void smsCodeSignsIn() {
        OwnServer server = TestSupport.server();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhoneActivity.class).putExtra("model", "2");
        PhoneActivity activity = Robolectric.buildActivity(PhoneActivity.class, intent).setup().get();
        EditText phone = activity.findViewById(R.id.register_phone_edit);

        activity.findViewById(R.id.register_code_tv).performClick();
        waitForToast(R.string.main_phone_3);

        phone.setText("5550100");
        activity.findViewById(R.id.register_code_tv).performClick();
        // Codes are kept by the number as typed, so the same string is used to read it back.
        waitFor(() -> server.codeFor("5550100") != null);

        ((EditText) activity.findViewById(R.id.register_code_edit)).setText(server.codeFor("5550100"));
        later();
        activity.findViewById(R.id.iv_send_phone_code).performClick();
        // Finishing is the signal that the sign-in reply was handled; the stored values are read
        // only after it.
        waitFor(activity::isFinishing);
        assertEquals("1", PZInfoUtils.getInstance().getInfo(Constants.login, ""));
        assertEquals("5550100", PZInfoUtils.getInstance().getInfo(Constants.User_Phone, ""));
    }

    @Test
    public void googleIconOpensGoogleSignIn() {
        TestSupport.server();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhoneActivity.class).putExtra("model", "1");
        PhoneActivity activity = Robolectric.buildActivity(PhoneActivity.class, intent).setup().get();
        later();
        activity.findViewById(R.id.google_iv).performClick();
        // Only that some activity was started for a result is checked, not which one.
        assertNotNull(shadowOf(activity).getNextStartedActivityForResult());
    }
}
