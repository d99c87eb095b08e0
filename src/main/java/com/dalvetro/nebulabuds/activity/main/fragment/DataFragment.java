/*
 * Builds a tab strip of five clickable rows and switches between five page fragments that live in
 * the parent fragment manager's R.id.fragment_data container. onActivityCreated creates and adds
 * the pages once, or finds the existing ones by tag. Each click hides every added page, shows the
 * chosen one and moves a blue underline to the clicked row. initIfScreen is called from outside
 * and shows the headphone row only when a global flag and the connection state allow it.
 */
package com.dalvetro.nebulabuds.activity.main.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dalvetro.nebulabuds.R;
import com.dalvetro.nebulabuds.activity.Fragment.AiFragment.AssistantAiFragment;
import com.dalvetro.nebulabuds.activity.Fragment.AiFragment.ChatAiFragment;
import com.dalvetro.nebulabuds.activity.Fragment.AiFragment.ImgAiFragment;
import com.dalvetro.nebulabuds.activity.Fragment.AiFragment.TextImgFragment;
import com.dalvetro.nebulabuds.activity.Fragment.HeadphoneFragment;
import com.dalvetro.nebulabuds.tool.Utils.Constants;

public class DataFragment extends Fragment implements View.OnClickListener {

    /**
     * Clickable rows, bound in initView; headphoneRv's visibility is also set by initIfScreen.
     */
    private  RelativeLayout headphoneRv;
    private  RelativeLayout assistantRv;
    private  RelativeLayout aiRv;
    private  RelativeLayout textRv;
    private  RelativeLayout imgRv;
    //颜色设置
    private View ai_assistant_blueLine;
    /**
     * One underline per row; updateVisibility keeps exactly one of the five visible.
     */
    private View ai_blueLine;
    private View text_blueLine;
    private View img_blueLine;
    private View img_blueLine_headphone_bg;


    /**
     * Page fragments, null until initializeFragments runs; showFragment skips any that are null or
     * not yet added.
     */
    private ChatAiFragment chatAiFragment;
    private ImgAiFragment imgAiFragment;
    private TextImgFragment textImgFragment;
    private AssistantAiFragment assistantAiFragment;
    private HeadphoneFragment headphoneFragment;

    /**
     * Must run in onCreateView before any click, updateVisibility or initIfScreen call, because
     * those dereference these fields.
     */
    private void initView(View view) {
        assistantRv = view.findViewById(R.id.ai_assistant_rv);
        aiRv = view.findViewById(R.id.ai_rv);
        textRv = view.findViewById(R.id.text_rv);
        imgRv = view.findViewById(R.id.img_rv);
        headphoneRv = view.findViewById(R.id.img_rv_headphone_bg);


        assistantRv.setOnClickListener(this);
        aiRv.setOnClickListener(this);
        textRv.setOnClickListener(this);
        imgRv.setOnClickListener(this);
        headphoneRv.setOnClickListener(this);

        //颜色设置
        ai_assistant_blueLine = view.findViewById(R.id.ai_assistant_blueLine);
        ai_blueLine = view.findViewById(R.id.ai_blueLine);
        text_blueLine = view.findViewById(R.id.text_blueLine);
        img_blueLine = view.findViewById(R.id.img_blueLine);
        img_blueLine_headphone_bg= view.findViewById(R.id.img_blueLine_headphone_bg);


    }

    /**
     * The "chat" tag is the only check for whether the whole set already exists, for example after
     * the parent manager has restored it. When it is found, the other four are looked up by their
     * own tags and nothing is added again, so no duplicate pages are created.
     */
    private void initializeFragments() {
        // Uses the parent manager, so the pages become siblings in the parent's container rather
        // than children inside this fragment's layout.
        FragmentManager fm = getParentFragmentManager();
        if (fm.findFragmentByTag("chat") != null) {
            chatAiFragment = (ChatAiFragment) fm.findFragmentByTag("chat");
            imgAiFragment = (ImgAiFragment) fm.findFragmentByTag("img");
            textImgFragment = (TextImgFragment) fm.findFragmentByTag("text");
            assistantAiFragment = (AssistantAiFragment) fm.findFragmentByTag("assistant");
            headphoneFragment = (HeadphoneFragment) fm.findFragmentByTag("headphone");
            return;
        }
        chatAiFragment = new ChatAiFragment();
        imgAiFragment = new ImgAiFragment();
        textImgFragment = new TextImgFragment();
        assistantAiFragment= new AssistantAiFragment();
        headphoneFragment = new HeadphoneFragment();

        // All five pages go into R.id.fragment_data in one transaction. Only the chat page is
        // left shown; the other four are hidden right after being added.
        getParentFragmentManager().beginTransaction()
                .add(R.id.fragment_data, chatAiFragment, "chat")
                .add(R.id.fragment_data, imgAiFragment, "img").hide(imgAiFragment)
                .add(R.id.fragment_data, textImgFragment, "text").hide(textImgFragment)
                .add(R.id.fragment_data, assistantAiFragment, "assistant").hide(assistantAiFragment)
                .add(R.id.fragment_data, headphoneFragment, "headphone").hide(headphoneFragment)
                .commit();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_data, container, false);
        initView(view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getParentFragmentManager throws IllegalStateException when the fragment is not attached
        // to a manager, so setup runs only when isAdded is true.
        if (isAdded()) initializeFragments();
    }

    @Override
    public void onClick(View v) {
        // One transaction per click, committed inside showFragment; if the id matches no case, it
        // is never committed, but the underline is still updated.
        FragmentTransaction fragmentTransaction = getParentFragmentManager().beginTransaction(); // 使用 getParentFragmentManager()
        switch (v.getId()) {
            case R.id.ai_assistant_rv:
                showFragment(fragmentTransaction, assistantAiFragment);
                break;
            case R.id.ai_rv:
                showFragment(fragmentTransaction, chatAiFragment);
                break;
            case R.id.text_rv:
                showFragment(fragmentTransaction, imgAiFragment);
                break;
            case R.id.img_rv:
                showFragment(fragmentTransaction, textImgFragment);
                break;

            case R.id.img_rv_headphone_bg:
                showFragment(fragmentTransaction, headphoneFragment);
                break;
        }
        // The underline follows the clicked row's id, not the page that was shown.
        updateVisibility(v.getId());
    }

    /**
     * Hides every added page, then shows the target in the same transaction; because the later
     * show wins, the target ends up as the only visible page.
     */
    private void showFragment(FragmentTransaction fragmentTransaction, Fragment fragment) {
        if (assistantAiFragment != null && assistantAiFragment.isAdded()) fragmentTransaction.hide(assistantAiFragment);
        if (chatAiFragment != null && chatAiFragment.isAdded()) fragmentTransaction.hide(chatAiFragment);
        if (imgAiFragment != null && imgAiFragment.isAdded()) fragmentTransaction.hide(imgAiFragment);
        if (textImgFragment != null && textImgFragment.isAdded()) fragmentTransaction.hide(textImgFragment);
        if(headphoneFragment!=null && headphoneFragment.isAdded()) fragmentTransaction.hide(headphoneFragment);
        fragmentTransaction.show(fragment);
        fragmentTransaction.commit();
    }

    /**
     * Example: id == R.id.ai_rv makes only ai_blueLine VISIBLE and the other four INVISIBLE, so
     * they keep their space and the row layout does not shift.
     */
    private void updateVisibility(int id) {
        ai_assistant_blueLine.setVisibility(id == R.id.ai_assistant_rv ? View.VISIBLE : View.INVISIBLE);
        ai_blueLine.setVisibility(id == R.id.ai_rv ? View.VISIBLE : View.INVISIBLE);
        text_blueLine.setVisibility(id == R.id.text_rv ? View.VISIBLE : View.INVISIBLE);
        img_blueLine.setVisibility(id == R.id.img_rv ? View.VISIBLE : View.INVISIBLE);
        img_blueLine_headphone_bg.setVisibility(id == R.id.img_rv_headphone_bg ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * The row is shown only when getIfScreen equals "1" and isConnect is true; for example, flag
     * "1" with isConnect false gives GONE, which removes the row from layout. headphoneRv must
     * already be bound by onCreateView.
     */
    public void initIfScreen(boolean isConnect){
        if (Constants.getIfScreen.equals("1") && isConnect){
            headphoneRv.setVisibility(View.VISIBLE);
        }else {
            headphoneRv.setVisibility(View.GONE);
        }

    }
}
