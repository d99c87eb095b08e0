/*
 * Covers both confirm paths of the delete-account screen against the test server. With an email,
 * the send-code button makes the server issue a code, which the test reads back and types first
 * wrong, then right. The right code brings the success toast and clears the stored user id and
 * email. Without an email, the split text box takes a typed word: a near miss gives the out_to1
 * toast, and the right word deletes the account.
 */
package com.dalvetro.nebulabuds.activity.mine;

import static com.dalvetro.nebulabuds.activity.TestSupport.later;
import static com.dalvetro.nebulabuds.activity.TestSupport.waitFor;
import static com.dalvetro.nebulabuds.activity.TestSupport.waitForToast;
import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.dalvetro.nebulabuds.R;
import com.dalvetro.nebulabuds.activity.TestSupport;
import com.dalvetro.nebulabuds.tool.Utils.Constants;
import com.dalvetro.nebulabuds.tool.Utils.PZInfoUtils;
import com.dalvetro.nebulabuds.view.SplitEditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.OwnServer;

/** Delete account: with an email the code confirms it (a wrong one is refused); without, the typed word does. */
@RunWith(RobolectricTestRunner.class)
public class SignOutActivityTest {
    @Test
    public void emailCodeDeletesAccount() throws Exception {
        OwnServer server = TestSupport.server();
        TestSupport.signInByEmail("gone@mail.example");
        SignOutActivity activity = Robolectric.buildActivity(SignOutActivity.class).setup().get();

        activity.findViewById(R.id.BtnSendCode).performClick();
        // The code is issued asynchronously, so the test waits until the server holds one for this
        // address.
        waitFor(() -> server.codeFor("gone@mail.example") != null);
        ((EditText) activity.findViewById(R.id.EtCode)).setText(server.codeFor("gone@mail.example") + "9");
        // The entered text is the real code with 9 appended, which is one character longer and so
        // always differs from it.
        activity.findViewById(R.id.TvOkSign).performClick();
        waitForToast(R.string.sign_out_code_error);

        ((EditText) activity.findViewById(R.id.EtCode)).setText(server.codeFor("gone@mail.example"));
        activity.findViewById(R.id.TvOkSign).performClick();
        waitForToast(R.string.main_mine_logout3);
        // The default "x" makes a missing key distinguishable from one that was emptied.
        assertEquals("", PZInfoUtils.getInstance().getInfo(Constants.User_ID, "x"));
        assertEquals("", PZInfoUtils.getInstance().getInfo(Constants.User_Email, "x"));
    }

    @Test
    public void typedWordDeletesAccount() throws Exception {
        TestSupport.signInByEmail("word@mail.example");
        // An empty email switches the screen to the typed-word confirmation.
        PZInfoUtils.getInstance().saveInfo(Constants.User_Email, "");
        SignOutActivity activity = Robolectric.buildActivity(SignOutActivity.class).setup().get();
        SplitEditText word = activity.findViewById(R.id.SplitEdit);

        // One letter off from the accepted word, so the screen refuses it.
        word.setText("nebulo");
        activity.findViewById(R.id.TvOkSign).performClick();
        waitForToast(R.string.out_to1);

        word.setText("nebula");
        activity.findViewById(R.id.TvOkSign).performClick();
        waitForToast(R.string.main_mine_logout3);
        assertEquals("", PZInfoUtils.getInstance().getInfo(Constants.User_ID, "x"));
    }
}
