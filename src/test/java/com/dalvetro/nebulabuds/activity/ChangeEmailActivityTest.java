/*
 * Walks the change-email screen against TestSupport's server. Both send buttons must start their
 * countdown. A right old code paired with a wrong new code must give the wrong-code toast.
 * Correcting the new code must give the success toast and store the new address.
 */
package com.dalvetro.nebulabuds.activity;

import static com.dalvetro.nebulabuds.activity.TestSupport.later;
import static com.dalvetro.nebulabuds.activity.TestSupport.waitFor;
import static com.dalvetro.nebulabuds.activity.TestSupport.waitForToast;
import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.dalvetro.nebulabuds.R;
import com.dalvetro.nebulabuds.tool.Utils.Constants;
import com.dalvetro.nebulabuds.tool.Utils.PZInfoUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.OwnServer;

/** Change email: codes go to the old and the new address; a wrong code is refused, the right ones move the account. */
@RunWith(RobolectricTestRunner.class)
public class ChangeEmailActivityTest {
    @Test
    public void bothCodesMoveTheAccount() throws Exception {
        OwnServer server = TestSupport.server();
        TestSupport.signInByEmail("old@mail.example");
        ChangeEmailActivity activity = Robolectric.buildActivity(ChangeEmailActivity.class).setup().get();
        // The old address field is filled in from the signed-in account.
        assertEquals("old@mail.example", ((EditText) activity.findViewById(R.id.old_email_edit)).getText().toString());

        activity.findViewById(R.id.old_email_send_code_button).performClick();
        waitFor(() -> !activity.findViewById(R.id.old_email_send_code_button).isClickable()); // sent: the countdown runs
        later();
        ((EditText) activity.findViewById(R.id.new_email_edit)).setText("new@mail.example");
        activity.findViewById(R.id.new_email_send_code_button).performClick();
        waitFor(() -> !activity.findViewById(R.id.new_email_send_code_button).isClickable()); // sent: the countdown runs

        ((EditText) activity.findViewById(R.id.old_email_code_edit)).setText(server.codeFor("old@mail.example"));
        ((EditText) activity.findViewById(R.id.new_email_code_edit)).setText(server.codeFor("new@mail.example") + "9");
        later();
        // The new code carries an extra "9" while the old one is right, so the refusal can only
        // come from the new code.
        activity.findViewById(R.id.confirm_change_button).performClick();
        waitForToast(R.string.change_email_code_wrong);
        later();

        ((EditText) activity.findViewById(R.id.new_email_code_edit)).setText(server.codeFor("new@mail.example"));
        // Only the new code was retyped, so the old code entered earlier must still be accepted.
        activity.findViewById(R.id.confirm_change_button).performClick();
        waitForToast(R.string.change_email_success);
        // A successful change also updates the locally stored email.
        assertEquals("new@mail.example", PZInfoUtils.getInstance().getInfo(Constants.User_Email, ""));
    }
}
