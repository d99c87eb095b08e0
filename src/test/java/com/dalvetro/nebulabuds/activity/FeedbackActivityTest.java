/*
 * Signs in by email, then opens the feedback screen and submits twice. An empty submit shows the
 * jubao4 toast. A written text shows jubao3, the activity is finishing at once, and the text later
 * appears in the server's feedback list.
 */
package com.dalvetro.nebulabuds.activity;

import static com.dalvetro.nebulabuds.activity.TestSupport.waitFor;
import static com.dalvetro.nebulabuds.activity.TestSupport.waitForToast;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.dalvetro.nebulabuds.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.OwnServer;

/** Feedback (report): an empty text is refused; a written one reaches the server and the screen closes. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {
    @Test
    public void reportReachesServer() throws Exception {
        OwnServer server = TestSupport.server();
        TestSupport.signInByEmail("say@mail.example");
        feedbackActivity activity = Robolectric.buildActivity(feedbackActivity.class).setup().get();

        activity.findViewById(R.id.feedback_btn_submit).performClick();
        waitForToast(R.string.jubao4);

        ((EditText) activity.findViewById(R.id.feedback_et_content)).setText("subtitles lag behind");
        activity.findViewById(R.id.feedback_btn_submit).performClick();
        waitForToast(R.string.jubao3);
        assertTrue(activity.isFinishing());
        // The server is polled after the screen has already started finishing, so the upload is
        // allowed to arrive later than the toast.
        waitFor(() -> server.feedbackTexts().contains("subtitles lag behind"));
    }
}
