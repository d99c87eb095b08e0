/*
 * Shows AI assistants grouped by category: a horizontal list of categories on top and a list of
 * that category's assistants below. onCreateView clears dialogueList and starts a two-step fetch:
 * first the used-assistant records, then, only if that reply has code "1", the category prompts.
 * Parsing fills dialogueList in order, then adds an "All" category at index 0, and
 * setupRecyclerViews binds both lists on the UI thread. Tapping a category swaps the lower
 * adapter; tapping an assistant opens the chat screen with its details, or opens a login screen
 * when the PZInfoUtils check requires it.
 */
package com.dalvetro.nebulabuds.activity.Fragment.AiFragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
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
import com.dalvetro.nebulabuds.activity.aiWork.AssistantChatActivity;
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

public class AssistantAiFragment extends Fragment {
    private RecyclerView outerRecyclerView;
    private RecyclerView innerRecyclerView;
    private OuterAdapter outerAdapter;
    private InnerAdapter innerAdapter;

    /**
     * Position of the category last tapped in the upper list.
     */
    private int listIndex = 0;
    /**
     * Filled by the fetch chain. Cleared when the view is created; otherwise entries are only
     * added or inserted.
     */
    private List<Prompt> dialogueList = new ArrayList<>();
    /**
     * True when dialogueList's first entry is the used category; addAllPrompts relies on this to
     * avoid repeating those assistants.
     */
    private boolean usedPromptAdded = false;


    /**
     * First step of the fetch chain; the second request is issued only from inside this success
     * callback, so the used category, if any, is appended before any prompt category.
     */
    private void fetchAssistantData(String language) {
        PZHttpManager.getInstance().assistantRecord(language, new PZHttpCallBack() {
            // Failures are ignored, so the chain stops and no adapter is set for the lists.
            @Override
            public void fail(String e) {
            }

            @Override
            public void success(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String code = jsonObject.getString("code");
                    // Any other code, or a reply without a code, ends the chain and prompts are
                    // never fetched.
                    if (code.equals("1")) {
                        parseAssistantRecordResponse(response);
                        fetchPrompts(language);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
    private void fetchPrompts(String language) {
        PZHttpManager.getInstance().prompt(language, new PZHttpCallBack() {
            @Override
            public void fail(String e) {
            }

            @Override
            public void success(String response) {
                try {
                    // Parsing must finish before setupRecyclerViews, which reads
                    // dialogueList.get(0); a parse error skips binding the views entirely.
                    parsePromptResponse(response);
                    setupRecyclerViews();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void parseAssistantRecordResponse(String response) throws JSONException {
        JSONObject jsonObject = new JSONObject(response);
        JSONArray assistantRecords = jsonObject.getJSONArray("assistantRecords");
        HashSet<String> assistantIds = new HashSet<>();

        // createPromptFromJson returns a new object even when the fragment is detached, so this
        // branch adds an entry and sets the flag whenever the records array is non-empty.
        if (assistantRecords.length() != 0) {
            Prompt prompt = createPromptFromJson(assistantRecords, assistantIds);
            if (prompt != null) {
                dialogueList.add(prompt);
                usedPromptAdded = true;
            }
        }
    }

    private void parsePromptResponse(String response) throws JSONException {
        JSONObject jsonObject = new JSONObject(response);
        JSONArray promptArray = jsonObject.getJSONArray("prompt");
        // This set starts empty and nothing is added to it here, so the two-argument
        // createAssistantFromJson marks every assistant from this reply with employ "0".
        HashSet<String> assistantIds = new HashSet<>();

        for (int i = 0; i < promptArray.length(); i++) {
            JSONObject promptObj = promptArray.getJSONObject(i);
            Prompt prompt = createPromptFromJson(promptObj, assistantIds);
            // Categories whose className equals this literal are not listed, and so they don't
            // feed into All either.
            if (!prompt.getClassName().equals("法律服务")) {
                dialogueList.add(prompt);
            }
        }
        addAllPrompts();
    }
    /**
     * For example, a used category of 2 assistants plus categories A with 3 and B with 1 give an
     * All category of 4 assistants, and the final order All, used, A, B.
     */
    private void addAllPrompts() {
        // getString needs an attached fragment; when the fragment is detached, no All entry is
        // inserted.
        if (isAdded()) {
            Prompt allPrompt = new Prompt();
            allPrompt.setClassName(getString(R.string.data_fragment_Assistant_All));
            allPrompt.setClassid("0");

            ArrayList<Assistants> allAssistants = new ArrayList<>();
            // Skips index 0 only when it holds the used category, so its assistants are not
            // repeated under "All".
            for (int i = usedPromptAdded ? 1 : 0; i < dialogueList.size(); i++) {
                Prompt prompt = dialogueList.get(i);
                for (Assistants assistants : prompt.getAssistants()) {
                    allAssistants.add(assistants);
                }
            }
            allPrompt.setAssistants(allAssistants);
            dialogueList.add(0, allPrompt);
        }
    }

    /**
     * Builds the used category from the record array and keeps only the first record for each
     * assistantid; for example, records with ids 7, 7 and 9 give two assistants.
     */
    private Prompt createPromptFromJson(JSONArray jsonArray, HashSet<String> assistantIds) throws JSONException {
        Prompt prompt = new Prompt();
        // When the fragment is detached, the returned Prompt has no name, id or assistants set.
        if (isAdded()&&getContext()!=null&&getActivity()!=null) {
            ArrayList<Assistants> assistants = new ArrayList<>();
            prompt.setClassName(getContext().getString(R.string.data_fragment_Assistant_Used));
            prompt.setClassid("0");
            for (int a = 0; a < jsonArray.length(); a++) {
                JSONObject object = jsonArray.getJSONObject(a);
                if (!assistantIds.contains(object.getString("assistantid"))) {
                    Assistants assistant = createAssistantFromJson(object);
                    assistants.add(assistant);
                    assistantIds.add(object.getString("assistantid"));
                }
            }
            prompt.setAssistants(assistants);
        }
        return prompt;
    }

    /**
     * Builds one category from a prompt object; unlike the array overload, it keeps duplicate
     * assistant ids.
     */
    private Prompt createPromptFromJson(JSONObject promptObj, HashSet<String> assistantIds) throws JSONException {
        Prompt prompt = new Prompt();
        ArrayList<Assistants> assistants = new ArrayList<>();
        prompt.setClassName(promptObj.getString("className"));
        prompt.setClassid(promptObj.getString("classid"));

        JSONArray assistantsArray = promptObj.getJSONArray("assistants");
        for (int b = 0; b < assistantsArray.length(); b++) {
            JSONObject assistantObj = assistantsArray.getJSONObject(b);
            Assistants assistant = createAssistantFromJson(assistantObj, assistantIds);
            assistants.add(assistant);
        }
        prompt.setAssistants(assistants);
        return prompt;
    }

    private Assistants createAssistantFromJson(JSONObject object, HashSet<String> assistantIds) throws JSONException {
        Assistants assistant = new Assistants();

        // employ is "1" only when the id is already in the set passed in.
        if (assistantIds.contains(object.getString("assistantid"))) {
            assistant.setEmploy("1");
        } else {
            assistant.setEmploy("0");
        }
        assistant.setName(object.getString("name"));
        assistant.setTip(object.getString("tip"));
        assistant.setPrompt(object.getString("prompt"));
        assistant.setAssistantid(object.getString("assistantid"));
        assistant.setImage(object.getString("image"));

        return assistant;
    }

    private Assistants createAssistantFromJson(JSONObject object) throws JSONException {
        Assistants assistant = new Assistants();
        assistant.setName(object.getString("name"));
        assistant.setTip(object.getString("tip"));
        assistant.setPrompt(object.getString("prompt"));
        assistant.setAssistantid(object.getString("assistantid"));
        assistant.setImage(object.getString("image"));
        assistant.setEmploy("1"); // 已使用的助手始终设置为"是"
        return assistant;
    }
    /**
     * Views may only be touched on the UI thread; runOnUiThread runs at once when already on that
     * thread, so the nested call below runs inline.
     */
    private void setupRecyclerViews() {
        if (isAdded()&&getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    outerAdapter = new OuterAdapter(dialogueList);
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);

                    // Starts on index 0, which is the All category once addAllPrompts has run.
                    innerAdapter = new InnerAdapter(dialogueList.get(0).getAssistants(), getContext());
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 1);
                    if (getActivity() != null) {
                        requireActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                outerRecyclerView.setLayoutManager(linearLayoutManager);
                                outerRecyclerView.setAdapter(outerAdapter);

                                innerRecyclerView.setLayoutManager(gridLayoutManager);
                                innerRecyclerView.setAdapter(innerAdapter);
                            }
                        });
                        // Each tap builds a new inner adapter for the tapped category, so the item
                        // listener must be attached again; without it, taps in the new list do
                        // nothing.
                        outerAdapter.setOnItemClickListener(position -> {
                            listIndex=position;
                            innerAdapter = new InnerAdapter(dialogueList.get(position).getAssistants(), getContext());
                            innerRecyclerView.setAdapter(innerAdapter);
                            innerAdapter.setOnItemClickListener(new InnerAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(int position, Assistants assistants) {
                                    startAssistantChatActivity(position, assistants);
                                }
                            });
                        });
                    }

                    // Attaches the assistant tap listener for the initial category; later
                    // categories get theirs in the outer click handler above.
                    if (innerAdapter != null) {
                        innerAdapter.setOnItemClickListener(new InnerAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(int position, Assistants assistants) {
                                startAssistantChatActivity(position, assistants);
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * position is not read; only the assistant's fields are used.
     */
    private void startAssistantChatActivity(int position, Assistants assistants) {

        // When this check is true, the user is told to bind first and is sent to a login screen
        // chosen by whether Constants.versions equals "China", with the extra "model" set to "2".
        if(PZInfoUtils.getInstance().HuaweiIs()){
            ToastUtil.showShortToast(getString(R.string.BindBeforeExit));
            Intent logins = null;
            if(Constants.versions.equals("China")){
                logins=new Intent(getContext(), PhoneActivity.class);
            }else {
                logins=new Intent(getContext(), GoogleLogin.class);
            }
            logins.putExtra("model","2");
            startActivity(logins);
        }else {
            // The chat screen receives the assistant's id, name, prompt and tip as string extras
            // under those same keys.
            Intent intent = new Intent(getContext(), AssistantChatActivity.class);
            assistants.toString();
            intent.putExtra("assistantid", assistants.getAssistantid());
            intent.putExtra("name", assistants.getName());
            intent.putExtra("prompt", assistants.getPrompt());
            intent.putExtra("tip", assistants.getTip());
            startActivity(intent);
        }

    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_assistant_ai, container, false);
        outerRecyclerView = view.findViewById(R.id.outerRecyclerView);
        innerRecyclerView = view.findViewById(R.id.innerRecyclerView);
        if (isAdded()&&getContext()!=null){
            String language = PZInfoUtils.getInstance().getInfo(Constants.Language, "");
            // The list field outlives the view, so without this reset a recreated view would
            // append every category a second time and the flag could point at the wrong entry.
            dialogueList.clear();
            usedPromptAdded = false;
            fetchAssistantData(language);
        }

        return view;
    }
}
