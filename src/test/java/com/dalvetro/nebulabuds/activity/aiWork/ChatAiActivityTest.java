/*
 * Tests the AI text chat page and the screens it leads to by sending typed questions and checking
 * the rows. It covers the markdown rendering of the second model's answer and the daily-limit tip.
 * It also covers the hand-off from the picture button through AiImgActivity to TextImgActivity,
 * and the answer-language picker. Robolectric does not launch activities started for a result, so
 * the picture test builds each one from the captured intent and passes results back by hand.
 */
package com.dalvetro.nebulabuds.activity.aiWork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;

import android.text.Spanned;
import android.widget.TextView;

import com.dalvetro.nebulabuds.R;
import com.dalvetro.nebulabuds.activity.TestSupport;
import com.dalvetro.nebulabuds.tool.PZHttpUtil.PZHttpManager;
import com.dalvetro.nebulabuds.tool.Utils.Constants;
import com.dalvetro.nebulabuds.tool.Utils.PZInfoUtils;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import io.noties.markwon.core.spans.BulletListItemSpan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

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
        // The input box is cleared once the question is sent.
        assertEquals("", activity.binding.chatEdit.getText().toString());
        // The stand-in model answers with the question's words reversed.
        String answer = activity.messages.get(1).getContent();
        assertTrue(answer, answer.startsWith("mountain tallest the is tall how"));
        // The answer row is tagged with the page's own AI sender id.
        assertEquals(ChatAiActivity.AI_ID, activity.messages.get(1).getFromid());
    }

    /** A DeepSeek answer is typed into its row as markdown: its "- keyword" lines show as a bulleted list. */
    @Test
    public void deepSeekAnswerShowsMarkdown() throws Exception {
        TestSupport.signInByEmail("chat-markdown@example.com");
        ChatAiActivity activity = Robolectric.buildActivity(ChatAiActivity.class).setup().get();
        // The model icon is tapped once before sending, and the answer is then expected in
        // finsDsContent rather than content.
        activity.binding.ivModelIcon.performClick();
        activity.binding.chatEdit.setText("how tall is the tallest mountain");
        activity.binding.ivSend.performClick();

        TestSupport.waitFor(() -> activity.messages.size() == 2 && activity.messages.get(1).getFinsDsContent() != null);
        Spanned shown = (Spanned) ((TextView) TestSupport.row(activity.binding.rvSquare, 1).findViewById(R.id.tv_ds_msg)).getText();
        // The markdown is rendered rather than shown raw: no line may still begin with "- ", and
        // Markwon bullet spans must take their place.
        assertFalse(shown.toString(), shown.toString().contains("\n- "));
        assertTrue(shown.getSpans(0, shown.length(), BulletListItemSpan.class).length > 0);
    }

    /** Past the day's answers the server's -6 becomes the become-VIP tip, and the pending answer row goes. */
    @Test
    public void pastTheDaysAnswersVipIsOffered() throws Exception {
        TestSupport.signInByEmail("chat-quota@example.com");
        // Fifty direct gpt3Assistant calls for this user use up the day's answers before the page
        // opens, so the page's own question is the one refused.
        for (int i = 0; i < 50; i++) {
            TestSupport.call(cb -> PZHttpManager.getInstance().gpt3Assistant("hello there", "", "", "en-US", cb));
        }
        ChatAiActivity activity = Robolectric.buildActivity(ChatAiActivity.class).setup().get();
        activity.binding.chatEdit.setText("one more question");
        activity.binding.ivSend.performClick();

        TestSupport.waitForToast(R.string.become_VIP_get_more);
        // Only the question row stays; the pending answer row has been taken out.
        assertEquals(1, activity.adapter.getItemCount());
    }

    /** The picture button: AiImgActivity takes the prompt and a photo, and TextImgActivity draws from both. */
    @Test
    public void picturePromptAndPhotoBecomePicture() throws Exception {
        TestSupport.signInByEmail("picture@example.com");
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "cat.png");
        Bitmap bitmap = Bitmap.createBitmap(48, 32, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ChatAiActivity chat = Robolectric.buildActivity(ChatAiActivity.class).setup().get();
        chat.binding.TvChatModelDiagram.performClick();
        // Robolectric records the started intent instead of launching the screen, so the picker is
        // built from it next.
        Intent pick = shadowOf(chat).getNextStartedActivityForResult().intent;

        AiImgActivity picker = Robolectric.buildActivity(AiImgActivity.class, pick).setup().get();
        // The photo pick is fed in directly with the picker's CHOOSE_PHOTO code.
        picker.onActivityResult(AiImgActivity.CHOOSE_PHOTO, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        picker.editText.setText("a blue cat in the snow");
        picker.findViewById(R.id.chat_edit_send).performClick();
        // The picker's result intent is handed back to the chat page as its activity result, which
        // makes the chat start TextImgActivity.
        shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());

        Intent next = shadowOf(chat).getNextStartedActivity();
        assertEquals(TextImgActivity.class.getName(), next.getComponent().getClassName());
        TextImgActivity drawing = Robolectric.buildActivity(TextImgActivity.class, next).setup().get();
        ImageView picture = drawing.findViewById(R.id.chat_img);
        TestSupport.waitFor(() -> picture.getDrawable() != null);
        // The prompt typed in the picker reaches the drawing screen's input box.
        assertEquals("a blue cat in the snow", ((EditText) drawing.findViewById(R.id.chat_edit)).getText().toString());
    }

    /** The answer language is picked from the app's languages: a searched one is kept and shown. */
    @Test
    public void answerLanguageIsPickedFromAllLanguages() {
        ChatAiActivity chat = Robolectric.buildActivity(ChatAiActivity.class).setup().get();
        chat.binding.langugeIv.performClick();
        // Idling the main looper runs the pending fragment transaction so the dialog is showing.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog picker = ((DialogFragment) chat.getSupportFragmentManager().findFragmentByTag("ai_language")).getDialog();
        assertEquals(22, ((RecyclerView) picker.findViewById(R.id.allLanguageRecycler)).getAdapter().getItemCount());
        ((EditText) picker.findViewById(R.id.searchEditText)).setText("Portug");
        // Typing "Portug" fills the search list, and its first row is tapped.
        TestSupport.row(picker.findViewById(R.id.searchLanguageRecycler), 0).findViewById(R.id.alphabet_lin).performClick();

        // The choice is saved under Ai_Language as "pt-BR", and its native name becomes the button
        // label.
        assertEquals("pt-BR", PZInfoUtils.getInstance().getInfo(Constants.Ai_Language, ""));
        assertEquals("Português", chat.binding.langugeIv.getText().toString());
    }
}
