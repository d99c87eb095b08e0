/*
 * Shows AI assistants in two linked lists: a horizontal row of categories and a one-column grid of
 * the assistants in the selected category. On create it requests the user's assistant records for
 * the stored language. Only when that reply has code "1" does it parse the records into a used
 * group and then request the category list, so usedIds is filled before categories are parsed.
 * After both replies, an "All" group is put at index 0 of dialogueList and the views are bound on
 * the UI thread. Tapping an assistant either routes to a login screen or opens the chat, passing
 * the assistant's fields as extras.
 */
package com.dalvetro.nebulabuds.activity.aiWork;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvetro.nebulabuds.R;
import com.dalvetro.nebulabuds.activity.Fragment.AiFragment.AssistantAdapter.Bean.Assistants;
import com.dalvetro.nebulabuds.activity.Fragment.AiFragment.AssistantAdapter.Bean.Prompt;
import com.dalvetro.nebulabuds.activity.Fragment.AiFragment.AssistantAdapter.InnerAdapter;
import com.dalvetro.nebulabuds.activity.Fragment.AiFragment.AssistantAdapter.OuterAdapter;
import com.dalvetro.nebulabuds.activity.GoogleLogin;
import com.dalvetro.nebulabuds.activity.PhoneActivity;
import com.dalvetro.nebulabuds.tool.PZHttpUtil.PZHttpCallBack;
import com.dalvetro.nebulabuds.tool.PZHttpUtil.PZHttpManager;
import com.dalvetro.nebulabuds.tool.Utils.Constants;
import com.dalvetro.nebulabuds.tool.Utils.PZInfoUtils;
import com.dalvetro.nebulabuds.tool.Utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AssistantActivity extends AppCompatActivity {

    private OuterAdapter outerAdapter;
    private InnerAdapter innerAdapter;
    private RecyclerView outerRecyclerView;
    private RecyclerView innerRecyclerView;
    /**
     * Category groups shown in the outer list. After loading, the order is All, then Used when any
     * records exist, then each kept category from the prompt reply. Outer list indices map
     * straight into this list.
     */
    private final List<Prompt> dialogueList;
    /**
     * Assistant ids from the usage records. It is filled while the used group is built. Later it
     * is read to mark category assistants and to decide whether index 0 holds the used group
     * before All is inserted.
     */
    private final HashSet<String> usedIds = new HashSet<>();

    public AssistantActivity() {
        this.dialogueList = new ArrayList<>();
    }

    /**
     * Builds an assistant for the used group. Employ is always "1" because every entry here comes
     * from the usage records. A missing key makes getString throw JSONException.
     */
    private Assistants createAssistantFromJson(JSONObject assistantObj) throws JSONException {
        Assistants assistants = new Assistants();
        assistants.setName(assistantObj.getString("name"));
        assistants.setTip(assistantObj.getString("tip"));
        assistants.setPrompt(assistantObj.getString("prompt"));
        assistants.setAssistantid(assistantObj.getString("assistantid"));
        assistants.setImage(assistantObj.getString("image"));
        assistants.setEmploy("1");
        return assistants;
    }

    /**
     * Builds the used group from the records array, keeping only the first record for each
     * assistantid. For example, records with ids a, b, a yield two assistants, and both ids end up
     * in selectedIds, which is the shared usedIds set.
     */
    private Prompt createPromptFromJson(JSONArray records, HashSet<String> selectedIds) throws JSONException {
        Prompt prompt = new Prompt();
        ArrayList<Assistants> assistantList = new ArrayList<>();
        prompt.setClassName(getString(R.string.data_fragment_Assistant_Used));
        // Uses classid "0", the same id the All group gets.
        prompt.setClassid("0");

        for (int j = 0; j < records.length(); j++) {
            JSONObject assistantObj = records.getJSONObject(j);
            if (!selectedIds.contains(assistantObj.getString("assistantid"))) {
                assistantList.add(createAssistantFromJson(assistantObj));
                selectedIds.add(assistantObj.getString("assistantid"));
            }
        }
        prompt.setAssistants(assistantList);
        return prompt;
    }

    /**
     * Builds a category assistant. Employ is "1" when its id was seen in the usage records and "0"
     * otherwise, so the records must be parsed first.
     */
    private Assistants createAssistantFromJson(JSONObject assistantObj, HashSet<String> selectedIds) throws JSONException {
        Assistants assistants = new Assistants();
        if (selectedIds.contains(assistantObj.getString("assistantid"))) {
            assistants.setEmploy("1");
        } else {
            assistants.setEmploy("0");
        }
        assistants.setName(assistantObj.getString("name"));
        assistants.setTip(assistantObj.getString("tip"));
        assistants.setPrompt(assistantObj.getString("prompt"));
        assistants.setAssistantid(assistantObj.getString("assistantid"));
        assistants.setImage(assistantObj.getString("image"));
        return assistants;
    }

    /**
     * Maps one category object to a group. Unlike the used group, no deduplication happens here,
     * so an id repeated within a category appears twice.
     */
    private Prompt createPromptFromJson(JSONObject promptObj, HashSet<String> selectedIds) throws JSONException {
        Prompt prompt = new Prompt();
        ArrayList<Assistants> assistantList = new ArrayList<>();
        prompt.setClassName(promptObj.getString("className"));
        prompt.setClassid(promptObj.getString("classid"));

        JSONArray assistantsArray = promptObj.getJSONArray("assistants");
        for (int i = 0; i < assistantsArray.length(); i++) {
            JSONObject assistantObj = assistantsArray.getJSONObject(i);
            assistantList.add(createAssistantFromJson(assistantObj, selectedIds));
        }
        prompt.setAssistants(assistantList);
        return prompt;
    }

    /**
     * Must run after both parses, because it collects assistants from every group present at that
     * moment; groups added later would not appear in All.
     */
    private void addAllPrompts() {
        Prompt allPrompts = new Prompt();
        allPrompts.setClassName(getString(R.string.data_fragment_Assistant_All));
        allPrompts.setClassid("0");

        ArrayList<Assistants> assistantsList = new ArrayList<>();
        // The used group, when present at index 0, is not copied into the "All" group. Duplicate
        // assistants across categories are kept.
        for (int i = usedIds.isEmpty() ? 0 : 1; i < dialogueList.size(); i++) {
            assistantsList.addAll(dialogueList.get(i).getAssistants());
        }
        allPrompts.setAssistants(assistantsList);
        // Inserting at 0 shifts the used group and the categories up by one. For example, [Used,
        // A(3), B(2)] becomes [All(5), Used, A, B].
        dialogueList.add(0, allPrompts);
    }

    /**
     * First of two chained requests. The category request is started from this success callback so
     * that usedIds is complete before categories are marked. A code other than "1" ends the chain
     * here.
     */
    private void fetchAssistantData(String language) {
        PZHttpManager.getInstance().assistantRecord(language, new PZHttpCallBack() {
            @Override
            public void success(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    if (json.getString("code").equals("1")) {
                        parseAssistantRecordResponse(response);
                        fetchPrompts(language);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void fail(String error) {

            }
        });
    }

    /**
     * Second request. On success the groups are finished and handed to the views; the callback
     * thread is not assumed, so binding goes through runOnUiThread.
     */
    private void fetchPrompts(String language) {
        PZHttpManager.getInstance().prompt(language, new PZHttpCallBack() {
            @Override
            public void success(String response) {
                try {
                    parsePromptResponse(response);
                    setupRecyclerViews();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void fail(String error) {

            }
        });
    }

    /**
     * Replaces the inner adapter with one for the tapped category. The click listener must be set
     * again because it belonged to the previous adapter object.
     */
    private void bindInnerAdapter(int index) {
        innerAdapter = new InnerAdapter(dialogueList.get(index).getAssistants(), AssistantActivity.this);
        innerRecyclerView.setAdapter(innerAdapter);

        innerAdapter.setOnItemClickListener(new InnerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Assistants assistant) {
                // Open the chat for the clicked assistant
                startAssistantChatActivity(position, assistant);
            }
        });
    }

    /**
     * An empty records array adds no used group and leaves usedIds empty, which makes
     * addAllPrompts start from index 0.
     */
    private void parseAssistantRecordResponse(String response) throws JSONException {
        JSONObject json = new JSONObject(response);
        JSONArray assistantRecords = json.getJSONArray("assistantRecords");
        HashSet<String> selectedIds = usedIds;

        if (assistantRecords.length() != 0) {
            Prompt usedPrompts = createPromptFromJson(assistantRecords, selectedIds);
            dialogueList.add(usedPrompts);
        }
    }

    private void parsePromptResponse(String response) throws JSONException {
        JSONObject json = new JSONObject(response);
        JSONArray dataArray = json.getJSONArray("prompt");
        // This set holds the ids from the usage records, so category assistants already used get
        // employ "1".
        HashSet<String> selectedIds = usedIds;

        for (int i = 0; i < dataArray.length(); i++) {
            JSONObject promptObj = dataArray.getJSONObject(i);
            Prompt prompt = createPromptFromJson(promptObj, selectedIds);
            if (!prompt.getClassName().equals("法律服务")) { // Skip the legal services category

                dialogueList.add(prompt);
            }
        }
        addAllPrompts();
    }

    /**
     * Builds both adapters with All selected first, since dialogueList.get(0) is the All group
     * once addAllPrompts has run.
     */
    private void setupRecyclerViews() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                outerAdapter = new OuterAdapter(dialogueList);
                LinearLayoutManager outerLayoutManager = new LinearLayoutManager(AssistantActivity.this, LinearLayoutManager.HORIZONTAL, false);
                List<Assistants> initialAssistants = dialogueList.get(0).getAssistants();
                innerAdapter = new InnerAdapter(initialAssistants, AssistantActivity.this);
                // Span count 1, so the grid lays the assistants out in a single column.
                GridLayoutManager innerLayoutManager = new GridLayoutManager(AssistantActivity.this, 1);

                // This code already runs on the UI thread, so runOnUiThread executes the block at
                // once. That happens before the listeners below are attached to the same adapter
                // objects.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        outerRecyclerView.setLayoutManager(outerLayoutManager);
                        outerRecyclerView.setAdapter(outerAdapter);
                        innerRecyclerView.setLayoutManager(innerLayoutManager);
                        innerRecyclerView.setAdapter(innerAdapter);
                    }
                });

                // Selecting a category shows its assistants
                outerAdapter.setOnItemClickListener(index -> bindInnerAdapter(index));

                if(innerAdapter!=null) {
                    innerAdapter.setOnItemClickListener(new InnerAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(int position, Assistants assistant) {
                            startAssistantChatActivity(position, assistant);
                        }
                    });
                }
            }
        });
    }

    private void startAssistantChatActivity(int position, Assistants assistant) {
        // When this PZInfoUtils check is true, the chat is not opened. A toast is shown and a
        // login screen starts instead: PhoneActivity when Constants.versions is "China",
        // GoogleLogin otherwise, with model "2".
        if (PZInfoUtils.getInstance().HuaweiIs()) {
            ToastUtil.showShortToast(getString(R.string.BindBeforeExit));
            Intent loginIntent;
            if (Constants.versions.equals("China")) {
                loginIntent = new Intent(AssistantActivity.this, PhoneActivity.class);
            } else {
                loginIntent = new Intent(AssistantActivity.this, GoogleLogin.class);
            }
            loginIntent.putExtra("model", "2");
            startActivity(loginIntent);
            return;
        }

        // Passes the assistant's id, name, prompt and tip as string extras for the chat screen.
        Intent intent = new Intent(AssistantActivity.this, AssistantChatActivity.class);
        assistant.toString();
        intent.putExtra("assistantid", assistant.getAssistantid());
        intent.putExtra("name", assistant.getName());
        intent.putExtra("prompt", assistant.getPrompt());
        intent.putExtra("tip", assistant.getTip());
        startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_assistant);

        outerRecyclerView = findViewById(R.id.outerRecyclerView);
        innerRecyclerView = findViewById(R.id.innerRecyclerView);
        ImageView imageButton = findViewById(R.id.iv_back);
        imageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Starts loading with the stored language, or "" when none is stored.
        fetchAssistantData(PZInfoUtils.getInstance().getInfo(Constants.Language, ""));
    }

}
