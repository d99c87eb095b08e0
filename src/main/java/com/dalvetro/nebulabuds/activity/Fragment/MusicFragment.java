/*
 * Shows music entries fetched from the server and a popup for choosing a language to filter them.
 * onCreateView requests the "all" list. musicList sends the request, and parseMusicResponse turns
 * a successful reply into musicResponse; for "all" it first moves entries matching the value
 * stored under Constants.Language to the front. updateRecyclerView then binds a new adapter on the
 * UI thread. Picking a language in the popup stores its name, reloads the list for its code and
 * closes the popup.
 */
package com.dalvetro.nebulabuds.activity.Fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.dalvetro.nebulabuds.R;
import com.dalvetro.nebulabuds.activity.Music.MusicActivity;
import com.dalvetro.nebulabuds.activity.Music.MusicAdapter.MusicInnerAdapter;
import com.dalvetro.nebulabuds.activity.Music.utlis.Music;
import com.dalvetro.nebulabuds.activity.Music.utlis.MusicResponse;
import com.dalvetro.nebulabuds.activity.aiWork.Adapter.AiChatAdapter;
import com.dalvetro.nebulabuds.tool.PZFastClickTool;
import com.dalvetro.nebulabuds.tool.PZHttpUtil.PZHttpCallBack;
import com.dalvetro.nebulabuds.tool.PZHttpUtil.PZHttpManager;
import com.dalvetro.nebulabuds.tool.Utils.Constants;
import com.dalvetro.nebulabuds.tool.Utils.PZInfoUtils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class MusicFragment extends Fragment {

    private RecyclerView innerRecyclerView;

    /**
     * Latest successful reply. It is replaced on each load and reordered in place by
     * prioritizeMusicList.
     */
    private MusicResponse musicResponse;
    private MusicInnerAdapter innerAdapter;
    ArrayList<String> words;
    private ImageView music_language;
    private TextView title;

    /**
     * These static methods give listener classes and lambdas entry points that take the fragment
     * explicitly. Each only forwards to the private method of the same purpose.
     */
    public static void onMusicLanguageClick(MusicFragment fragment, View view) {
        fragment.handleMusicLanguageClick(view);
    }

    public static void onMusicItemClick(MusicFragment fragment, String language, int position, Music music) {
        fragment.handleMusicItemClick(language, position, music);
    }

    public static void onExitClick(MusicFragment fragment, View view) {
        fragment.handleExitClick(view);
    }

    public static void onLanguageSelected(MusicFragment fragment, String languageName, String languageCode, String extra) {
        fragment.handleLanguageSelected(languageName, languageCode, extra);
    }

    public static void bindLanguageList(RecyclerView recyclerView, GridLayoutManager manager, AiChatAdapter adapter) {
        setupLanguageList(recyclerView, manager, adapter);
    }

    public static void bindMusicList(MusicFragment fragment, GridLayoutManager manager) {
        fragment.setupMusicList(manager);
    }

    public static void forwardParseMusicResponse(MusicFragment fragment, String result, String language, String info) {
        fragment.parseMusicResponse(result, language, info);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_chat, container, false);
        initView(contentView);
        // Every new view starts with the unfiltered "all" list, which also triggers the reorder by
        // stored language.
        musicList("all");
        return contentView;
    }

    private void initView(View view) {
        innerRecyclerView = view.findViewById(R.id.innerRecyclerView);
        music_language = view.findViewById(R.id.music_language);
        title = view.findViewById(R.id.title);
        music_language.setOnClickListener(new MusicFragmentClickListener(this, 0));
    }

    private void handleMusicLanguageClick(View view) {
        showEquipmentTipWindow();
    }

    private static void setupLanguageList(RecyclerView recyclerView, GridLayoutManager manager, AiChatAdapter adapter) {
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
    }

    /**
     * AiChatAdapter's first value becomes the title name and its second is sent as the filter;
     * extra is not read. Constants.MusicLanguage is static, so the name outlives this fragment and
     * later instances show it as their title.
     */
    private void handleLanguageSelected(String languageName, String languageCode, String extra) {
        Constants.MusicLanguage = languageName;
        musicList(languageCode);
        destroyEquipmentWindow();
    }

    private void handleExitClick(View view) {
        destroyEquipmentWindow();
    }

    private void setupMusicList(GridLayoutManager manager) {
        innerRecyclerView.setLayoutManager(manager);
        innerRecyclerView.setAdapter(innerAdapter);
    }

    /**
     * The click is ignored when the fragment has no context or when
     * PZFastClickTool.isFastClick(500) returns true. MusicActivity gets the load's filter and the
     * tapped position, not the Music object itself.
     */
    private void handleMusicItemClick(String language, int position, Music music) {
        Context context = getContext();
        if (context != null && !PZFastClickTool.isFastClick(500)) {
            Intent intent = new Intent(context, MusicActivity.class);
            intent.putExtra("language", language);
            intent.putExtra("position", position);
            startActivity(intent);
        }
    }

    private void musicList(String language) {
        // Read once here and handed to the reply handler, so the reorder uses the value stored
        // when the request was sent.
        String info = PZInfoUtils.getInstance().getInfo(Constants.Language, "");
        // The title changes only after a language name has been chosen; until then the layout's
        // own text stays.
        if (!Constants.MusicLanguage.equals("")) {
            title.setText(Constants.MusicLanguage);
        }
        PZHttpManager.getInstance().musicList(language, new PZHttpCallBack() {
            @Override
            public void success(String result) {
                // A reply that arrives after the host activity is finishing or destroyed is
                // discarded.
                if (getActivity() != null && !getActivity().isFinishing() && !getActivity().isDestroyed()) {

                    forwardParseMusicResponse(MusicFragment.this, result, language, info);
                }
            }

            @Override
            public void fail(String info) {
            }
        });
    }

    private void parseMusicResponse(String result, String language, String info) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            String code = jsonObject.getString("code");
            // Only code "1" counts as success, and any other code leaves the current list and
            // adapter untouched. The raw reply is saved under Constants.musicResponse before it is
            // mapped with Gson. A missing "code" key or malformed JSON ends in the catch.
            if (code.equals("1")) {
                Gson gson = new Gson();
                PZInfoUtils.getInstance().saveInfo(Constants.musicResponse, result);
                musicResponse = gson.fromJson(result, MusicResponse.class);

                if (language.equals("all")) {
                    prioritizeMusicList(info);
                }
                updateRecyclerView(language);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // Moves the entries whose language code matches the given one to the front of the list.
    private void prioritizeMusicList(String info) {
        // Each match is removed and reinserted at index 0 while i keeps rising; later items keep
        // their indices, so each entry is checked once. Example: codes [a, x1, b, x2] with info x
        // become [x2, x1, a, b], so matches end up in reverse order.
        for (int i = 0; i < musicResponse.getMusic().size(); i++) {
            if (musicResponse.getMusic().get(i).getLanguageCode().equals(info)) {
                Music moveData = musicResponse.getMusic().get(i);
                musicResponse.getMusic().remove(i);
                musicResponse.getMusic().add(0, moveData);
            }
        }
    }

    private void updateRecyclerView(String language) {
        innerAdapter = new MusicInnerAdapter(musicResponse.getMusic(), "", getContext());
        GridLayoutManager manager2 = new GridLayoutManager(getContext(), 1);

        if (getActivity() != null && !getActivity().isFinishing() && !getActivity().isDestroyed()) {
            // Binding is posted to the UI thread, while the item listener is set directly on the
            // new adapter. The listener captures this load's language, which MusicActivity later
            // receives.
            requireActivity().runOnUiThread(() -> bindMusicList(this, manager2));
            innerAdapter.setOnItemClickListener((position, music) -> onMusicItemClick(this, language, position, music));
        }
    }


    /**
     * The language popup currently tracked, or null. destroyEquipmentWindow always clears it, and
     * showing a new popup closes the old one first, so at most one is tracked.
     */
    private PopupWindow EquipmentWindow;

    private void showEquipmentTipWindow() {
        if (getActivity() != null && !getActivity().isFinishing() && !getActivity().isDestroyed()) {
            destroyEquipmentWindow();
            View contentView = ((LayoutInflater) getActivity().getSystemService(getActivity().LAYOUT_INFLATER_SERVICE)).inflate(R.layout.popup_language_aichat, null);
            EquipmentWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            EquipmentWindow.setAnimationStyle(R.style.popwindow_anim_style);
            EquipmentWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            try {
                // If showing throws, the field is cleared and setup is skipped, so nothing refers
                // to a popup that never appeared.
                EquipmentWindow.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.CENTER, 0, 0);
            } catch (Exception ignore) {
                EquipmentWindow = null;
                return;
            }
            setupEquipmentWindow(contentView);
        }
    }

    private void setupEquipmentWindow(View contentView) {
        RecyclerView recyclerView = contentView.findViewById(R.id.recyclerView);
        ImageView exit = contentView.findViewById(R.id.exit_im);
        AiChatAdapter adapter = new AiChatAdapter(getContext(), "music");
        GridLayoutManager manager = new GridLayoutManager(getContext(), 2);
        if (getActivity() != null) {
            // The language grid has two columns. Its binding is posted to the UI thread, while the
            // item and exit listeners are attached at once.
            getActivity().runOnUiThread(new GridAdapterRunnable(recyclerView, manager, adapter, 0));
        }
        adapter.setOnItemClickListener((name, language, code) -> onLanguageSelected(this, name, language, code));
        exit.setOnClickListener(new MusicFragmentClickListener(this, 1));
    }

    private void destroyEquipmentWindow() {

        // Works when no popup is open: a null or already hidden window is only cleared.
        if (EquipmentWindow != null && EquipmentWindow.isShowing()) {
            EquipmentWindow.dismiss();
        }
        EquipmentWindow = null;
    }

}
