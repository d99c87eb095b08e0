/*
 * Shows the AI chat page. onCreateView inflates the layout and routes three tappable containers to
 * onClick, and onActivityCreated later fills the ListView with a ChatListAdapter and listens for
 * item taps. Both tap paths first call PZInfoUtils.getInstance().HuaweiIs(). When it returns true,
 * they show the BindBeforeExit toast and open a login screen with the extra "model" set to "2"
 * instead of an AI screen. Otherwise a list item opens ChatAiActivity with the tapped word, and
 * the containers open AiChatActivity, or ChatAiActivity with an empty word.
 */
package com.dalvetro.nebulabuds.activity.Fragment.AiFragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.dalvetro.nebulabuds.R;
import com.dalvetro.nebulabuds.activity.Fragment.AdapterBean.ChatListAdapter;
import com.dalvetro.nebulabuds.activity.GoogleLogin;
import com.dalvetro.nebulabuds.activity.PhoneActivity;
import com.dalvetro.nebulabuds.activity.aiWork.AiChatActivity;
import com.dalvetro.nebulabuds.activity.aiWork.ChatAiActivity;
import com.dalvetro.nebulabuds.tool.Utils.Constants;
import com.dalvetro.nebulabuds.tool.Utils.PZInfoUtils;
import com.dalvetro.nebulabuds.tool.Utils.ToastUtil;

/**
 * AI 页面
 */
public class ChatAiFragment extends Fragment implements View.OnClickListener {
    RelativeLayout chatAiBt,chatAiBt2;
    RelativeLayout fragment_char_ai_button;

    ListView listView;
    ChatListAdapter chatListAdapter;

    /**
     * Looks up the views in the inflated layout and routes all three containers' clicks to this
     * fragment's onClick. It must run before onActivityCreated, which sets the adapter on
     * listView.
     */
    private void initView(View v) {
        chatAiBt = v.findViewById(R.id.chat_ai_rv);
        chatAiBt2 = v.findViewById(R.id.chat_ai_rv2);
        fragment_char_ai_button = v.findViewById(R.id.fragment_char_ai_button);
        listView =  v.findViewById(R.id.listView);
        fragment_char_ai_button.setOnClickListener(this);
        chatAiBt.setOnClickListener(this);
        chatAiBt2.setOnClickListener(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Returns early when the fragment is not attached, because getContext() and getString()
        // below need a host.
        if(!isAdded()){
            return;
        }
        chatListAdapter = new ChatListAdapter(getContext());
        listView.setAdapter(chatListAdapter);
        // The adapter hands back the tapped entry's text as word.
        chatListAdapter.setOnItemClickListener(new ChatListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(String word) {
                if (PZInfoUtils.getInstance().HuaweiIs()) {
                    ToastUtil.showShortToast(getString(R.string.BindBeforeExit));
                    Intent intent;
                    // Only a Constants.versions exactly equal to "China" picks PhoneActivity; any
                    // other value, including a different letter case, picks GoogleLogin.
                    if (Constants.versions.equals("China")) {//中文版
                        intent = new Intent(getContext(), PhoneActivity.class);
                    } else {//英文版
                        intent = new Intent(getContext(), GoogleLogin.class);
                    }
                    intent.putExtra("model", "2");
                    startActivity(intent);
                } else {
                    Intent intent=new Intent(getContext(), ChatAiActivity.class);
                    // The tapped word is sent under the key "word", the same key the buttons fill
                    // with an empty string.
                    intent.putExtra("word",word);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View v =inflater.inflate(R.layout.fragment_chat_ai,container,false);
        initView(v);
        return v;
    }

    @Override
    public void onClick(View view) {
        if (PZInfoUtils.getInstance().HuaweiIs()) {
            ToastUtil.showShortToast(getString(R.string.BindBeforeExit));
            Intent intent;
            if (Constants.versions.equals("China")) {//中文版
                intent = new Intent(getContext(), PhoneActivity.class);
            } else {//英文版
                intent = new Intent(getContext(), GoogleLogin.class);
            }
            intent.putExtra("model", "2");
            startActivity(intent);
            // Returning here stops the switch below from also opening an AI screen after the login
            // screen.
            return;
        }
        Intent intent;
        // An id with no case falls through, and nothing is started.
        switch (view.getId()){
            case R.id.chat_ai_rv:
                startActivity(new Intent(getContext(), AiChatActivity.class));
                break;
            // chat_ai_rv2 and the main button share one branch, so both open ChatAiActivity with
            // an empty word rather than a list entry.
            case R.id.chat_ai_rv2:
            case R.id.fragment_char_ai_button:
                intent=new Intent(getContext(), ChatAiActivity.class);
                intent.putExtra("word","");
                startActivity(intent);
                break;
        }
    }
}
