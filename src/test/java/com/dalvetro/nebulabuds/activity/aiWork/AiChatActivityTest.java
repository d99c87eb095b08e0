/*
 * Checks the voice chat page with the shared microphone tone and "en-US" saved as the chat
 * language. One test checks that a spoken question and its answer both land in the list. The other
 * checks that suspending partway leaves the list empty.
 */
package com.dalvetro.nebulabuds.activity.aiWork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;

import com.dalvetro.nebulabuds.activity.TestSupport;
import com.dalvetro.nebulabuds.tool.Utils.Constants;
import com.dalvetro.nebulabuds.tool.Utils.PZInfoUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** AI voice chat: a spoken question is recognized, sent to gpt3Assistant and the answer shown. */
@RunWith(RobolectricTestRunner.class)
public class AiChatActivityTest {
    @Test
    public void spokenQuestionIsAnswered() throws Exception {
        TestSupport.signInByEmail("voice-chat@example.com");
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        PZInfoUtils.getInstance().saveInfo(Constants.Time_Chat_Language, "en-US");
        TestSupport.toneOnMicrophone();
        AiChatActivity activity = Robolectric.buildActivity(AiChatActivity.class).setup().get();
        activity.binding.btnStart.performClick();

        TestSupport.waitFor(() -> activity.adapter.getItemCount() == 2);
        String question = activity.messages.get(0).getContent();
        // The state label must show the same recognized text that became the first message.
        assertEquals(question, activity.binding.stateTv.getText().toString());
        // The stand-in model answers with the question's words reversed.
        String[] words = question.replace(".", "").split(" ");
        String answer = activity.messages.get(1).getContent();
        assertTrue(answer, answer.startsWith(words[words.length - 1]) && answer.endsWith("[en-US]"));
        assertEquals("1000", activity.messages.get(1).getFromid());
    }

    /** Suspend while the question is being said: nothing is sent and no answer comes. */
    @Test
    public void suspendWhileListeningSendsNothing() throws Exception {
        TestSupport.signInByEmail("voice-chat-stop@example.com");
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        PZInfoUtils.getInstance().saveInfo(Constants.Time_Chat_Language, "en-US");
        TestSupport.toneOnMicrophone();
        AiChatActivity activity = Robolectric.buildActivity(AiChatActivity.class).setup().get();
        activity.binding.btnStart.performClick();
        // The real-time deadline turns waitFor into a pause of about 600 ms, so suspend comes
        // after listening has begun.
        long mid = System.currentTimeMillis() + 600;
        TestSupport.waitFor(() -> System.currentTimeMillis() > mid);
        activity.binding.suspendIv.performClick();

        long after = System.currentTimeMillis() + 3000;
        TestSupport.waitFor(() -> System.currentTimeMillis() > after);
        // Three seconds later neither a question row nor an answer row may exist.
        assertEquals(0, activity.adapter.getItemCount());
    }
}
