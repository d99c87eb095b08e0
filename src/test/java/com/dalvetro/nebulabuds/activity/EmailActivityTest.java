/*
 * Drives the email login screen against the test server from TestSupport.server(), one click at a
 * time. It first clicks with an empty address, then with a real one, then submits a wrong code and
 * finally the right one. Success is checked through three results: the activity finishing,
 * MainActivity being started, and the login flag and email being saved in PZInfoUtils. The steps
 * must run in this order, because each submit uses the code the server recorded for the address
 * typed earlier.
 */
package com.dalvetro.nebulabuds.activity;

import static com.dalvetro.nebulabuds.activity.TestSupport.later;
import static com.dalvetro.nebulabuds.activity.TestSupport.waitFor;
import static com.dalvetro.nebulabuds.activity.TestSupport.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.dalvetro.nebulabuds.R;
import com.dalvetro.nebulabuds.activity.main.MainActivity;
import com.dalvetro.nebulabuds.tool.Utils.Constants;
import com.dalvetro.nebulabuds.tool.Utils.PZInfoUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.OwnServer;

/** Email login: an empty email and a wrong code are refused; the right code signs in and opens the main screen. */
@RunWith(RobolectricTestRunner.class)
public class EmailActivityTest {
    @Test
    public void codeByEmailSignsIn() {
        OwnServer server = TestSupport.server();
        // Started without the "Email" extra, as the welcome path does: it keeps its default "1".
        EmailActivity activity = Robolectric.buildActivity(EmailActivity.class).setup().get();
        EditText email = activity.findViewById(R.id.register_phone_edit);
        EditText code = activity.findViewById(R.id.register_code_edit);

        activity.findViewById(R.id.register_code_button).performClick();
        waitForToast(R.string.invalid_email);

        // The server keeps codes by address, so this exact string is the key passed to codeFor
        // below.
        email.setText("ann@mail.example");
        activity.findViewById(R.id.register_code_button).performClick();
        waitFor(() -> server.codeFor("ann@mail.example") != null);

        // Appending "9" makes the entered code one character longer than the real one, so it
        // cannot match; a code "1234" would be typed as "12349".
        code.setText(server.codeFor("ann@mail.example") + "9");
        activity.findViewById(R.id.iv_send_phone_code).performClick();
        waitForToast(R.string.main_phone_1);

        later();
        code.setText(server.codeFor("ann@mail.example"));
        activity.findViewById(R.id.iv_send_phone_code).performClick();
        // The screen finishing is the point where the sign-in reply has been handled; only after
        // it are the started intent and the stored values read.
        waitFor(activity::isFinishing);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // "1" is the stored login flag for a signed-in user, and "" is only the default when
        // nothing is stored.
        assertEquals("1", PZInfoUtils.getInstance().getInfo(Constants.login, ""));
        assertEquals("ann@mail.example", PZInfoUtils.getInstance().getInfo(Constants.User_Email, ""));
    }
}
