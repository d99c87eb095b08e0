package com.dalvetro.nebulabuds.activity.aiWork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.text.Spanned;
import android.widget.TextView;

import com.dalvetro.nebulabuds.R;
import com.dalvetro.nebulabuds.activity.TestSupport;
import com.dalvetro.nebulabuds.tool.PZHttpUtil.PZHttpManager;

import io.noties.markwon.core.spans.BulletListItemSpan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** AI text chat: a typed question goes to the server and its answer is shown in the list. */
@RunWith(RobolectricTestRunner.class)
public class ChatAiActivityTest {
    @Test
    public void questionIsAnswered() throws Exception {
        TestSupport.signInByEmail("chat@example.com");
        ChatAiActivity activity = Robolectric.buildActivity(ChatAiActivity.class).setup().get();
        activity.binding.chatEdit.setText("how tall is the tallest mountain");
        activity.binding.ivSend.performClick();

        TestSupport.waitFor(() -> activity.adapter.getItemCount() == 2);
        assertEquals("how tall is the tallest mountain", activity.messages.get(0).getContent());
        assertEquals("", activity.binding.chatEdit.getText().toString());
        // The stand-in model answers with the question's words reversed.
        String answer = activity.messages.get(1).getContent();
        assertTrue(answer, answer.startsWith("mountain tallest the is tall how"));
        assertEquals(ChatAiActivity.AI_ID, activity.messages.get(1).getFromid());
    }

    /** A DeepSeek answer is typed into its row as markdown: its "- keyword" lines show as a bulleted list. */
    @Test
    public void deepSeekAnswerShowsMarkdown() throws Exception {
        TestSupport.signInByEmail("chat-markdown@example.com");
        ChatAiActivity activity = Robolectric.buildActivity(ChatAiActivity.class).setup().get();
        activity.binding.ivModelIcon.performClick();
        activity.binding.chatEdit.setText("how tall is the tallest mountain");
        activity.binding.ivSend.performClick();

        TestSupport.waitFor(() -> activity.messages.size() == 2 && activity.messages.get(1).getFinsDsContent() != null);
        String answer = activity.messages.get(1).getFinsDsContent();
        assertTrue(answer, answer.contains("\n- "));
        Spanned shown = (Spanned) ((TextView) TestSupport.row(activity.binding.rvSquare, 1).findViewById(R.id.tv_ds_msg)).getText();
        assertTrue(shown.toString(), shown.toString().startsWith("mountain tallest the is tall how"));
        assertFalse(shown.toString(), shown.toString().contains("\n- "));
        assertTrue(shown.getSpans(0, shown.length(), BulletListItemSpan.class).length > 0);
    }

    /** Past the day's answers the server's -6 becomes the become-VIP tip, and the pending answer row goes. */
    @Test
    public void pastTheDaysAnswersVipIsOffered() throws Exception {
        TestSupport.signInByEmail("chat-quota@example.com");
        for (int i = 0; i < 10; i++) {
            TestSupport.call(cb -> PZHttpManager.getInstance().gpt3Assistant("hello there", "", "", "en-US", cb));
        }
        ChatAiActivity activity = Robolectric.buildActivity(ChatAiActivity.class).setup().get();
        activity.binding.chatEdit.setText("one more question");
        activity.binding.ivSend.performClick();

        TestSupport.waitForToast(R.string.become_VIP_get_more);
        assertEquals(1, activity.adapter.getItemCount());
    }
}
