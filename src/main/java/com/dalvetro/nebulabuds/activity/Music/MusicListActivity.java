/*
 * Requests the music list from the server, caches the raw reply, and shows the tracks in a
 * one-column grid. A tap starts MusicActivity with the request language and the tapped position. A
 * choice in the language popup reloads the list with that language's code, and the popup is kept
 * in one field so that a new popup always replaces the old one. The reply is parsed on whatever
 * thread the callback uses, and only attaching the adapter is posted to the UI thread.
 */
package com.dalvetro.nebulabuds.activity.Music;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.dalvetro.nebulabuds.R;
import com.dalvetro.nebulabuds.activity.BaseActivity;
import com.dalvetro.nebulabuds.activity.Fragment.GridAdapterRunnable;
import com.dalvetro.nebulabuds.activity.Music.MusicAdapter.MusicInnerAdapter;
import com.dalvetro.nebulabuds.activity.Music.utlis.Music;
import com.dalvetro.nebulabuds.activity.Music.utlis.MusicResponse;
import com.dalvetro.nebulabuds.activity.aiWork.Adapter.AiChatAdapter;
import com.dalvetro.nebulabuds.tool.PZFastClickTool;
import com.dalvetro.nebulabuds.tool.PZHttpUtil.PZHttpCallBack;
import com.dalvetro.nebulabuds.tool.PZHttpUtil.PZHttpManager;
import com.dalvetro.nebulabuds.tool.Utils.Constants;
import com.dalvetro.nebulabuds.tool.Utils.PZInfoUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The music catalogue as a screen of its own: the same list and language popup as MusicFragment,
 * with a back button. A tap opens MusicActivity at that track.
 */
public class MusicListActivity extends BaseActivity {

    private RecyclerView innerRecyclerView;
    /**
     * Replaced on each successful load; prioritizeMusicList reorders its list in place.
     */
    private MusicResponse musicResponse;
    private MusicInnerAdapter innerAdapter;
    private TextView title;
    /**
     * The language popup, or null when none is shown.
     */
    private PopupWindow EquipmentWindow;

    // Entry points for the runnable and listener classes that call back into this screen
    public static void applyLayoutManager(MusicListActivity activity, GridLayoutManager manager) {
        // Must run on the UI thread. The adapter is attached after the layout manager, and each
        // load attaches a new adapter in place of the old one.
        activity.innerRecyclerView.setLayoutManager(manager);
        activity.innerRecyclerView.setAdapter(activity.innerAdapter);
    }

    public static void setupRecyclerView(RecyclerView recyclerView, GridLayoutManager manager, AiChatAdapter adapter) {
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
    }

    public static void invokeCloseEquipmentWindow(MusicListActivity activity, View view) {
        // The tapped view is not used.
        activity.destroyEquipmentWindow();
    }

    public static void invokeLanguageSelected(MusicListActivity activity, String languageName, String languageCode, String extra) {
        // Saved before reloading, because musicList puts this name in the title.
        Constants.MusicLanguage = languageName;
        // Passing a code instead of "all" skips the reordering in parseMusicResponse, and the
        // popup closes after the request has been sent.
        activity.musicList(languageCode);
        activity.destroyEquipmentWindow();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_music_list);
        innerRecyclerView = findViewById(R.id.innerRecyclerView);
        title = findViewById(R.id.tilte1);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        findViewById(R.id.music_language).setOnClickListener(v -> showEquipmentTipWindow());
        // As in MusicFragment, only the first load uses "all" and moves the user's language first.
        musicList("all");
    }

    private void musicList(String language) {
        // Read before the request, so the reply is ordered by the language saved at that moment;
        // it is "" when none is saved.
        String info = PZInfoUtils.getInstance().getInfo(Constants.Language, "");
        if (!Constants.MusicLanguage.equals("")) {
            title.setText(Constants.MusicLanguage);
        }
        // On failure nothing changes, and the previous list stays on screen.
        PZHttpManager.getInstance().musicList(language, new PZHttpCallBack() {
            @Override
            public void success(String result) {
                // A reply that arrives while the screen is closing or already destroyed is
                // dropped, so no adapter is built for it.
                if (!isFinishing() && !isDestroyed()) {
                    parseMusicResponse(result, language, info);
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
            // The code is compared as text. A reply without it throws JSONException, which is
            // printed and leaves the list unchanged.
            if (jsonObject.getString("code").equals("1")) {
                // MusicActivity reads the list back from this cache.
                PZInfoUtils.getInstance().saveInfo(Constants.musicResponse, result);
                // The cache holds the reply in server order; only this parsed copy is reordered.
                musicResponse = new Gson().fromJson(result, MusicResponse.class);
                if (language.equals("all")) {
                    prioritizeMusicList(info);
                }
                innerAdapter = new MusicInnerAdapter(musicResponse.getMusic(), "", this);
                // The listener keeps the language of this load, so MusicActivity learns which
                // request the position belongs to.
                innerAdapter.setOnItemClickListener((position, music) -> openMusic(language, position));
                runOnUiThread(() -> applyLayoutManager(this, new GridLayoutManager(this, 1)));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // Moves the entries in the given language to the front, the same way MusicActivity orders its
    // copy, so a position means the same track in both.
    private void prioritizeMusicList(String info) {
        // Each match is taken out and put at index 0. That shifts the earlier entries right by
        // one, so every entry is still checked exactly once. Matches end up in reverse order: en
        // A, fr B, en C with info "en" become C, A, B.
        for (int i = 0; i < musicResponse.getMusic().size(); i++) {
            if (musicResponse.getMusic().get(i).getLanguageCode().equals(info)) {
                Music moveData = musicResponse.getMusic().remove(i);
                musicResponse.getMusic().add(0, moveData);
            }
        }
    }

    private void openMusic(String language, int position) {
        // PZFastClickTool makes taps within 500 ms of the last accepted one open nothing.
        if (!PZFastClickTool.isFastClick(500)) {
            Intent intent = new Intent(this, MusicActivity.class);
            intent.putExtra("language", language);
            intent.putExtra("position", position);
            startActivity(intent);
        }
    }

    private void showEquipmentTipWindow() {
        // Closing any open popup first keeps at most one on screen and in the field.
        destroyEquipmentWindow();
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_language_aichat, null);
        EquipmentWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        EquipmentWindow.setAnimationStyle(R.style.popwindow_anim_style);
        EquipmentWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        EquipmentWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        RecyclerView recyclerView = contentView.findViewById(R.id.recyclerView);
        ImageView exit = contentView.findViewById(R.id.exit_im);
        AiChatAdapter adapter = new AiChatAdapter(this, "music");
        runOnUiThread(new GridAdapterRunnable(recyclerView, new GridLayoutManager(this, 2), adapter, 1));
        // The callback's second value is sent to the server as the language; the third is passed
        // on but not used.
        adapter.setOnItemClickListener((name, language, code) -> invokeLanguageSelected(this, name, language, code));
        exit.setOnClickListener(v -> invokeCloseEquipmentWindow(this, v));
    }

    private void destroyEquipmentWindow() {
        // Only a popup that is showing is dismissed, but the field is always cleared, so the
        // method can be called when no popup exists.
        if (EquipmentWindow != null && EquipmentWindow.isShowing()) {
            EquipmentWindow.dismiss();
        }
        EquipmentWindow = null;
    }
}
