/*
 * Shows the user's favorited music in a list, loaded from the server once when the screen is
 * created. The HTTP reply flows through FavoriteListRequestCallback into parseFavoriteList, which
 * posts either the list fill or an empty-view update to the UI thread. Taps arrive through
 * FavoriteListListener and the static call* entries. musicList is the shared state: the adapter,
 * the player hand-off and unfavoriting all read it, and updateEmptyView switches between list and
 * placeholder by its size.
 */
package com.dalvetro.nebulabuds.activity.Meditation;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvetro.nebulabuds.R;
import com.dalvetro.nebulabuds.activity.BaseActivity;
import com.dalvetro.nebulabuds.activity.Meditation.Adapter.FavoriteMusicAdapter;
import com.dalvetro.nebulabuds.activity.Meditation.bean.FavoriteListResponse;
import com.dalvetro.nebulabuds.activity.Meditation.bean.FavoriteMusicItem;
import com.dalvetro.nebulabuds.activity.Meditation.bean.MusicItem;
import com.dalvetro.nebulabuds.tool.PZHttpUtil.PZHttpCallBack;
import com.dalvetro.nebulabuds.tool.PZHttpUtil.PZHttpManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 音乐收藏列表 Activity
 */
public class MusicFavoriteListActivity extends BaseActivity {

    private static final String TAG = "MusicFavoriteList";

    private RecyclerView rvFavoriteList;
    private LinearLayout emptyView;
    private FavoriteMusicAdapter adapter;

    /**
     * Refilled in place and never reassigned, so the object handed to the adapter stays the one
     * this class reads and changes.
     */
    private List<FavoriteMusicItem> musicList = new ArrayList<>();
    /**
     * Together with pageSize, only page 1 of 20 items is requested, since neither value changes in
     * this class.
     */
    private int currentPage = 1;
    private int pageSize = 20;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews looks up views. Views and adapter must exist
        // before the load starts, because the reply writes to them.
        setContentView(R.layout.activity_music_favorite_list);

        initViews();
        loadFavoriteList();
    }

    private void initViews() {
        // 返回按钮
        findViewById(R.id.btnBack).setOnClickListener(v -> finish());

        // 列表
        rvFavoriteList = findViewById(R.id.rvFavoriteList);
        emptyView = findViewById(R.id.emptyView);

        rvFavoriteList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new FavoriteMusicAdapter(this, musicList);
        rvFavoriteList.setAdapter(adapter);

        // 设置点击监听
        adapter.setOnItemClickListener(new FavoriteListListener(this));
        adapter.setOnFavoriteClickListener(new FavoriteListListener(this));
    }

    private void loadFavoriteList() {
        // Asks for page currentPage of size pageSize. Success and failure both come back through
        // FavoriteListRequestCallback.
        PZHttpManager.getInstance().getMusicFavoriteList(currentPage, pageSize, "time",
                new FavoriteListRequestCallback(this));
    }

    /**
     * Called from the HTTP callback, possibly off the UI thread, so every view change here is
     * posted with runOnUiThread.
     */
    private void parseFavoriteList(String data) {
        try {
            com.google.gson.Gson gson = new com.google.gson.Gson();
            FavoriteListResponse response = gson.fromJson(data, FavoriteListResponse.class);
            // A code of 1 marks success. Any other code, or a null response, leads to the
            // empty-view check. If the data or its list is null, nothing is posted and the screen
            // stays as it was.
            if (response != null && response.getCode() == 1) {
                FavoriteListResponse.Data responseData = response.getData();
                if (responseData != null && responseData.getList() != null) {
                    runOnUiThread(() ->
                            populateFavoriteList(responseData));
                }
            } else {
                runOnUiThread(() ->
                        updateEmptyViewOnBadResponse());
            }
        } catch (Exception e) {
            // Malformed JSON, or any other exception in the block above, ends in the same
            // empty-view update.
            runOnUiThread(() ->
                    updateEmptyViewOnParseError());
        }
    }

    /**
     * The bad-response and parse-error paths both only recheck the empty view. They remain
     * separate entry points for FavoriteListRunnable.
     */
    private void updateEmptyViewOnBadResponse() {
        updateEmptyView();
    }

    private void updateEmptyViewOnParseError() {
        updateEmptyView();
    }

    private void populateFavoriteList(FavoriteListResponse.Data responseData) {
        // Replaces the whole list with the reply's items, then notifies the adapter and rechecks
        // emptiness. For example, a reply of 0 items shows the placeholder and hides the list.
        musicList.clear();
        musicList.addAll(responseData.getList());
        adapter.notifyDataSetChanged();
        updateEmptyView();
    }

    private void handleItemTap(FavoriteMusicItem music, int index) {
        // Locked items never play; they only get a short toast.
        if (!music.isLocked()) {
            playMusic(music);
        } else {
            Toast.makeText(this, "该音乐已下架", Toast.LENGTH_SHORT).show();
        }
    }

    private void handleFavoriteTap(FavoriteMusicItem music, int index) {
        unfavoriteMusic(music, index);
    }

    private void playMusic(FavoriteMusicItem music) {
        Intent intent = new Intent(this, MusicPlayerActivity.class);
        // The tapped track's details go in as single extras, and is_online is always true from
        // this screen.
        intent.putExtra("music_url", music.getAudio_url());
        intent.putExtra("music_title", music.getTitle());
        intent.putExtra("music_artist", music.getArtist());
        intent.putExtra("music_cover", music.getCover_image());
        intent.putExtra("introduction", music.getIntroduction());
        intent.putExtra("is_online", true);

        // 将收藏列表转换为MusicItem格式
        ArrayList<MusicItem> musicItemList = new ArrayList<>();
        for (FavoriteMusicItem fav : musicList) {
            MusicItem item = new MusicItem();
            item.setId(fav.getMusic_id());
            item.setAudioUrl(fav.getAudio_url());
            item.setTitle(fav.getTitle());
            item.setArtist(fav.getArtist());
            item.setCoverImage(fav.getCover_image());
            item.setIntroduction(fav.getIntroduction());
            item.setDuration(fav.getDuration());
            item.setVip(fav.isIs_vip());
            item.setLocked(fav.isLocked());
            musicItemList.add(item);
        }
        String json = new com.google.gson.Gson().toJson(musicItemList);
        intent.putExtra("music_list_json", json);

        // 设置当前音乐的位置
        int currentIndex = musicList.indexOf(music);
        if (currentIndex >= 0) {
            intent.putExtra("current_position", currentIndex);
        }

        startActivity(intent);
        // The favorites screen closes once the player starts, so going back from the player does
        // not return here.
        finish();

    }

    /**
     * position is the adapter index given at tap time; rows removed meanwhile may have shifted it,
     * so the row of music is looked up again when the reply arrives. The row is removed only after
     * the server call succeeds. On failure the list stays unchanged.
     */
    private void unfavoriteMusic(FavoriteMusicItem music, int position) {
        PZHttpManager.getInstance().unfavoriteMusic(music.getMusic_id(), new PZHttpCallBack() {
            @Override
            public void success(String data) {

                // Posted to the UI thread because it changes the adapter and the visibility of
                // views.
                runOnUiThread(() -> {
                    adapter.removeItem(musicList.indexOf(music));
                    updateEmptyView();
                });
            }

            @Override
            public void fail(String error) {
            }
        });
    }

    private void updateEmptyView() {
        // With no items the placeholder shows and the list is hidden; with one or more items it is
        // the reverse.
        if (musicList.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
            rvFavoriteList.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            rvFavoriteList.setVisibility(View.VISIBLE);
        }
    }

    // Entry points for the callback, runnable and listener classes of this package
    public static void callParseFavoriteList(MusicFavoriteListActivity activity, String data) {
        activity.parseFavoriteList(data);
    }

    public static void callUpdateEmptyView(MusicFavoriteListActivity activity) {
        activity.updateEmptyView();
    }

    public static void callUpdateEmptyViewOnBadResponse(MusicFavoriteListActivity activity) {
        activity.updateEmptyViewOnBadResponse();
    }

    public static void callUpdateEmptyViewOnParseError(MusicFavoriteListActivity activity) {
        activity.updateEmptyViewOnParseError();
    }

    /**
     * Used by PairTaskRunnable when its id is not 0, so the list fill can be queued as a Runnable.
     */
    public static void callPopulateFavoriteList(MusicFavoriteListActivity activity,
            FavoriteListResponse.Data responseData) {
        activity.populateFavoriteList(responseData);
    }

    /**
     * Reached from FavoriteListListener.onItemClick, which passes the index through unchanged.
     */
    public static void callHandleItemTap(MusicFavoriteListActivity activity, FavoriteMusicItem music, int index) {
        activity.handleItemTap(music, index);
    }

    public static void callHandleFavoriteTap(MusicFavoriteListActivity activity, FavoriteMusicItem music,
            int index) {
        activity.handleFavoriteTap(music, index);
    }
}
