package com.dalvetro.nebulabuds.activity.aiWork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.dalvetro.nebulabuds.R;
import com.dalvetro.nebulabuds.activity.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.OwnServer;

/** Assistant chat: the assistant's greeting, then a question answered through gpt3Assistant. */
@RunWith(RobolectricTestRunner.class)
public class AssistantChatActivityTest {
    @Test
    public void assistantAnswers() throws Exception {
        TestSupport.signInByEmail("assistant@example.com");
        OwnServer server = TestSupport.server();
        String id = server.addAssistant("Travel", "Guide", "Where to?", "plan journeys", "");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AssistantChatActivity.class)
                .putExtra("assistantid", id).putExtra("name", "Guide")
                .putExtra("prompt", "plan journeys").putExtra("tip", "Where to?");
        AssistantChatActivity activity = Robolectric.buildActivity(AssistantChatActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_square);
        assertEquals(1, list.getAdapter().getItemCount());

        ((EditText) activity.findViewById(R.id.chat_edit)).setText("weekend in rome");
        activity.findViewById(R.id.iv_send).performClick();

        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 3);
        String answer = activity.sortedMessages.get(2).getContent();
        assertTrue(answer, answer.startsWith("rome in weekend"));
        assertTrue(answer, answer.contains("journeys"));
    }
}
