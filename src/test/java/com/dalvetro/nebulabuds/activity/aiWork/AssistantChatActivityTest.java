/*
 * Checks assistants held by the test server. One test opens an assistant's chat from intent extras
 * and sends a typed question. The other counts the catalogue returned by prompt("") and checks the
 * assistant page's list and tabs against it, also after the page's view is rebuilt.
 */
package com.dalvetro.nebulabuds.activity.aiWork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.dalvetro.nebulabuds.R;
import com.dalvetro.nebulabuds.activity.TestSupport;
import com.dalvetro.nebulabuds.activity.Fragment.AiFragment.AssistantAiFragment;
import com.dalvetro.nebulabuds.tool.PZHttpUtil.PZHttpManager;

import org.json.JSONArray;
import org.json.JSONObject;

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
        // Before anything is sent the list holds one row, the greeting.
        assertEquals(1, list.getAdapter().getItemCount());

        ((EditText) activity.findViewById(R.id.chat_edit)).setText("weekend in rome");
        activity.findViewById(R.id.iv_send).performClick();

        // Three rows: the greeting, the question and the answer.
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 3);
        String answer = activity.sortedMessages.get(2).getContent();
        // The answer starts with the question's words reversed, "weekend in rome" becoming "rome
        // in weekend", and must also contain a word of the assistant's prompt.
        assertTrue(answer, answer.startsWith("rome in weekend"));
        assertTrue(answer, answer.contains("journeys"));
    }

    @Test
    public void allListsEveryAssistantOnce() throws Exception {
        TestSupport.signInByEmail("catalogue@example.com");
        OwnServer server = TestSupport.server();
        server.addAssistant("Travel", "Guide", "Where to?", "plan journeys", "");
        server.addAssistant("Cooking", "Chef", "What to cook?", "plan meals", "");
        // The response's "prompt" array holds one entry per category, each with its own
        // "assistants" array.
        JSONArray catalogue = new JSONObject(TestSupport.call(cb -> PZHttpManager.getInstance().prompt("", cb))).getJSONArray("prompt");
        // Counts come from the server's catalogue rather than from the two added here, so
        // assistants already on the server do not break the test.
        int assistants = 0;
        for (int i = 0; i < catalogue.length(); i++) {
            assistants += catalogue.getJSONObject(i).getJSONArray("assistants").length();
        }

        // a user with no assistant records yet: "All" and one tab per category
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AssistantAiFragment page = new AssistantAiFragment();
        // commitNow attaches the fragment synchronously, so its views exist for the lookups below.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        RecyclerView all = host.findViewById(R.id.innerRecyclerView);
        TestSupport.waitFor(() -> all.getAdapter() != null);
        assertEquals(assistants, all.getAdapter().getItemCount());
        assertEquals(catalogue.length() + 1, ((RecyclerView) host.findViewById(R.id.outerRecyclerView)).getAdapter().getItemCount());

        // the page's view made again lists each category once
        host.getSupportFragmentManager().beginTransaction().detach(page).commitNow();
        host.getSupportFragmentManager().beginTransaction().attach(page).commitNow();
        // The old view is gone after attach, so the tab list is fetched again from the new view.
        RecyclerView tabs = host.findViewById(R.id.outerRecyclerView);
        TestSupport.waitFor(() -> tabs.getAdapter() != null);
        assertEquals(catalogue.length() + 1, tabs.getAdapter().getItemCount());
    }
}
