/*
 * Runs a guided tutorial in a bottom-anchored, non-cancelable dialog. On view creation it picks
 * tab titles and a tab-to-slot map from the GDPRus setting, then loads the tutorial JSON from
 * local storage or the network. parse turns that JSON into a VideoInfo list off the main thread,
 * then on the main thread builds the tabs and pager and enables the buttons. The first page asks a
 * yes/no card question whose answer picks a video. Later tabs play a looping clip through one
 * lazily created ExoPlayer backed by a disk cache. Kindex (0 means the question step),
 * currentIndex and info are shared state that the button handlers, the page callback and parse all
 * read and write.
 */
package com.dalvetro.nebulabuds.activity.main.fragment;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.OptIn;
import androidx.fragment.app.DialogFragment;
import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import androidx.media3.common.util.UnstableApi;
import androidx.media3.datasource.DefaultDataSource;
import androidx.media3.datasource.cache.CacheDataSource;
import androidx.media3.datasource.cache.SimpleCache;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.source.ProgressiveMediaSource;
import androidx.media3.ui.PlayerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.dalvetro.nebulabuds.R;
import com.dalvetro.nebulabuds.activity.main.Utils.VideoInfo;
import com.dalvetro.nebulabuds.application.BMApplication;
import com.dalvetro.nebulabuds.tool.PZHttpUtil.PZHttpCallBack;
import com.dalvetro.nebulabuds.tool.PZHttpUtil.PZHttpManager;
import com.dalvetro.nebulabuds.tool.Utils.Constants;
import com.dalvetro.nebulabuds.tool.Utils.PZInfoUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** 引导说明书 */
@UnstableApi
public class GuideDialogFragment extends DialogFragment {

    // 用于标识是否含有设备卡
    boolean containActiveCard = false;
    // 定义变量  是否含有设备卡
    private int Kindex = 0;
    /**
     * Last selected tab position, set in onPageSelected and used to index videoIndexMap.
     */
    private int currentIndex = 0;
    /**
     * False until parse's main-thread block has built the pager; before that the button handlers
     * only record the choice.
     */
    private boolean guideDataReady = false;
    /**
     * Click made before data was ready: null for none, true for the prev (has card) button, false
     * for next.
     */
    private Boolean pendingFirstChoice = null;

    /**
     * Parallel arrays of equal length (six or seven); videoIndexMap[tab] gives the content slot
     * for that tab.
     */
    String[] titles;
    int[] videoIndexMap;
    /**
     * Prefix joined to every cover and video file name; parse replaces it with the response's
     * base_url.
     */
    String GuideUrl = "https://cdn.product.example/audio/static/";
    /**
     * Current entry, replaced by page changes, onFirstStepSelected, setViewImg and parse.
     */
    VideoInfo info = new VideoInfo();

    private ImageView iv_back;

    /**
     * Filled only in parse's main-thread block, which clears it first so a second parse replaces
     * rather than appends.
     */
    List<VideoInfo> videoInfoList = new ArrayList<>();

    // UI Components
    private TabLayout tabLayout;
    private ViewPager2 viewPager;
    private TextView btnPrev, btnNext;
    private TextView listView;
    private PlayerView playerView;
    private ImageView coverImageView;

    // Player
    private ExoPlayer exoPlayer;
    /**
     * Built together with exoPlayer on the first setViewSource call and reused for every later
     * media source.
     */
    private CacheDataSource.Factory cacheFactory;



    /* ---------------------------- 生命周期 ---------------------------- */

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // No title bar and not cancelable, so back or an outside touch does not close it; only
        // iv_back or the buttons call dismiss.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        return dialog;
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_guide, container, false);

        // With GDPRus "1" the Leader_Video tab is dropped and the map skips slot 2, so the six
        // tabs map to slots 0, 1, 3, 4, 5, 6.
        if (PZInfoUtils.getInstance().getInfo(Constants.GDPRus,"").equals("1")) {
            titles = new String[]{
                    getString(R.string.Leader_EarPhoneActive),
                    getString(R.string.Leader_Double),
                    getString(R.string.Leader_SIMIX),
                    getString(R.string.Leader_EarPhone),
                    getString(R.string.Leader_AI),
                    getString(R.string.pop_equipment_scene)
            };
            videoIndexMap = new int[]{0, 1, 3, 4, 5, 6};
        } else {
            String e = getString(R.string.Leader_EarPhoneActive);
            String string = getString(R.string.Leader_Double);
            String string2 = getString(R.string.Leader_Video);
            String string3 = getString(R.string.Leader_SIMIX);
            String string4 = getString(R.string.Leader_EarPhone);
            String string5 = getString(R.string.Leader_AI);
            String string6 = getString(R.string.pop_equipment_scene);
            titles = new String[]{
                    e, string, string2, string3, string4, string5, string6 // 0-6
            };
            videoIndexMap = new int[]{0, 1, 2, 3, 4, 5, 6}; // 索引映射
        }


        // Views are bound before loading starts, because parse's posted block uses the buttons,
        // pager and image views.
        initViews(root);
        // 解析数据
        parseVideoInfoList();
        return root;
    }

    /* ---------------------------- 视图逻辑 ---------------------------- */

    @OptIn(markerClass = UnstableApi.class)
    private void initViews(View root) {
        tabLayout = root.findViewById(R.id.tabLayout);
        viewPager = root.findViewById(R.id.viewPager);
        btnPrev = root.findViewById(R.id.btnPrev);
        btnNext = root.findViewById(R.id.btnNext);
        listView = root.findViewById(R.id.descList);
        // 视频播放相关

        playerView = root.findViewById(R.id.player_view);
        coverImageView = root.findViewById(R.id.player_cover);
        iv_back = root.findViewById(R.id.iv_back);


        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // 初始状态：禁止滑动
        viewPager.setUserInputEnabled(false);
        // 按钮初始状态：不可用
        btnPrev.setEnabled(false);
        // Both buttons stay disabled until parse enables them once the data is in.
        btnNext.setEnabled(false);
        // 设置底部按钮点击
        initButtonListeners();
    }

    /** 两个底部按钮的点击分发 */
    private void initButtonListeners() {
        // On the question step (Kindex 0) this button means yes, has a card; on later steps it is
        // the "know" button and closes the dialog.
        btnPrev.setOnClickListener(v -> {
            if (!guideDataReady) {
                pendingFirstChoice = true;
                return;
            }
            if (Kindex != 0) {
                dismiss();
            } else {
                onFirstStepSelected(true);
            }
        });

        // On the question step this means no card; afterwards it advances one tab. Example: with
        // seven titles and curr 6, it dismisses instead.
        btnNext.setOnClickListener(v -> {
            if (!guideDataReady) {
                pendingFirstChoice = false;
                return;
            }
            if (Kindex == 0) {
                onFirstStepSelected(false);
            } else {
                int curr = viewPager.getCurrentItem();
                if (curr < titles.length - 1) {
                    viewPager.setCurrentItem(curr + 1);
                } else {
                    dismiss();
                }
            }
        });
    }


    /** 初始化 TabLayout + ViewPager */
    private void initTabsAndPager() {
        // One page per title; the offscreen limit equals the page count, so every page stays built
        // while swiping.
        GuidePagerAdapter adapter = new GuidePagerAdapter(this, titles.length);
        viewPager.setAdapter(adapter);
        viewPager.setOffscreenPageLimit(adapter.getItemCount());

        // 关联 TabLayout
        new TabLayoutMediator(tabLayout, viewPager, (tab, position) -> {
            View customView = getLayoutInflater().inflate(R.layout.item_tab, null);
            TextView title = customView.findViewById(R.id.tabText);
            title.setText(titles[position]);
            tab.setCustomView(customView);
        }).attach();

        // 监听页面切换
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // 暂停视频播放
                if (exoPlayer != null && exoPlayer.isPlaying()) {
                    exoPlayer.pause();
                }

                currentIndex = position;
                // Tab 0 is the question step: the pager hides, the description list shows, swiping
                // is disabled and the cover image replaces the player.
                if (position == 0) {
                    Kindex = 0;
                    viewPager.setVisibility(View.GONE);
                    listView.setVisibility(View.VISIBLE);
                    viewPager.setUserInputEnabled(false);
                    btnPrev.setText(getString(R.string.Leader_Card_YES));
                    btnNext.setText(getString(R.string.Leader_Card_No));
                    // 显示封面图
                    setViewImg(info.preIVName);

                } else {
                    // The field takes the tab's slot, which is never 0 here, so the buttons act as
                    // know/next. The list is read at slot + 1. For example, GDPR tab 3 maps to slot
                    // 4, which reads videoInfoList[5], so the list needs at least slot + 2 entries.
                    Kindex = GuideDialogFragment.this.videoIndexMap[currentIndex];
                    info =  videoInfoList.get(Kindex+1);
                    viewPager.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.GONE);
                    viewPager.setUserInputEnabled(true);
                    btnPrev.setText(getString(R.string.Leader_User_Know));
                    btnNext.setText(getString(R.string.Leader_User_Next));
                    // 视频播放
                    setViewSource(info.videoName);
                }
            }
        });
    }

    /* ---------------------------- 业务逻辑 ---------------------------- */

    /** 用户在第一页选择了“有/无设备卡” */
    private void onFirstStepSelected(boolean containCard) {
        // The answer sets Kindex to 1 (card) or 2 (no card) and copies it into Constants.Kindex
        // for other code. Example: at currentIndex 0 the slot is videoIndexMap[0] = 0, so a card
        // reads videoInfoList[0] and no card reads videoInfoList[1].
        containActiveCard = containCard;
        Kindex = containActiveCard ? 1 : 2;
        Constants.Kindex=Kindex;
        viewPager.setVisibility(View.VISIBLE);
        listView.setVisibility(View.GONE);
        viewPager.setUserInputEnabled(true);
        btnPrev.setText(getString(R.string.Leader_User_Know));
        btnNext.setText(getString(R.string.Leader_User_Next));

        int Index = videoIndexMap[currentIndex];
        if (Kindex == 1) {
            info = videoInfoList.get(Index);
        } else {
            info =  videoInfoList.get(Index + 1);
        }
        // 设置视频音频
        setViewSource(info.videoName);
    }

    // 视频播放相关
    private void setViewImg(String videoUrl) {

        // Resets info to the list entry at currentIndex, then loads the cover named by the
        // argument (read before that reset) from GuideUrl and swaps it in for the player.
        info = videoInfoList.get(currentIndex);
        Glide.with(this).load(GuideUrl + videoUrl).into(coverImageView);

        coverImageView.setVisibility(View.VISIBLE);
        playerView.setVisibility(View.GONE);
    }

    // 视频播放相关
    @OptIn(markerClass = UnstableApi.class)
    private void setViewSource(String videoUrl) {

        // The player starts fully transparent and fades in over 200 ms once it reports
        // STATE_READY, when the cover is also hidden.
        playerView.setVisibility(View.VISIBLE);
        coverImageView.setVisibility(View.GONE);
        playerView.setAlpha(0f);

        Context context = requireContext();

        // Created once per player lifetime: reads go through the application's SimpleCache with
        // DefaultDataSource upstream, and FLAG_IGNORE_CACHE_ON_ERROR makes reads bypass the cache
        // after a cache error.
        if (exoPlayer == null) {
            // 确保初始化只执行一次
            SimpleCache simpleCache = BMApplication.getSimpleCache(context);
            DefaultDataSource.Factory upstreamFactory = new DefaultDataSource.Factory(context);
            cacheFactory = new CacheDataSource.Factory()
                    .setCache(simpleCache)
                    .setUpstreamDataSourceFactory(upstreamFactory)
                    .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR);
            exoPlayer = new ExoPlayer.Builder(context).build();
            playerView.setPlayer(exoPlayer);
            playerView.setControllerAutoShow(true);
            playerView.setControllerShowTimeoutMs(3000);
        }
        // 构建视频源
        MediaItem mediaItem = MediaItem.fromUri(GuideUrl + videoUrl);
        ProgressiveMediaSource mediaSource = new ProgressiveMediaSource.Factory(cacheFactory).createMediaSource(mediaItem);

        exoPlayer.setMediaSource(mediaSource);
        // REPEAT_MODE_ONE loops the single clip until the page changes or the player is released.
        exoPlayer.setRepeatMode(Player.REPEAT_MODE_ONE);
        exoPlayer.prepare();
        exoPlayer.play();
        exoPlayer.addListener(new Player.Listener() {
            @Override
            public void onPlaybackStateChanged(int state) {
                if (state == Player.STATE_READY) {
                    coverImageView.setVisibility(View.GONE);
                    playerView.animate().alpha(1f).setDuration(200).start();
                }
            }
        });

    }


    @Override
    public void onStart() {
        super.onStart();
        // Runs after super.onStart so the dialog window exists; full width, content height,
        // anchored at the bottom.
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            Window window = dialog.getWindow();
            window.setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
            // 背景透明，保留系统默认圆角
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Released and nulled, so a later setViewSource would build a new player and cache
        // factory.
        if (exoPlayer != null) {
            exoPlayer.release();
            exoPlayer = null;
        }
    }


    /**
     * Returns without changes when the fragment is detached, the input is null or empty, code is
     * not 1, data or either array is missing, or the JSON is malformed. Every audio name is paired
     * with the first image name, so an empty image_info gives no entries; for example, audio
     * ["a","b"] with image ["c"] gives (a,c), (b,c). Results reach the main thread through
     * one-element arrays, because the lambda can only capture effectively final locals.
     */
    public void parse(@Nullable String getInfo) {
        if (!isAdded() || getInfo == null || getInfo.isEmpty()) return;

        final String[] holder = {null};
        VideoInfo[] infoHolder = {null};
        ArrayList<VideoInfo> list2 = new ArrayList<>();

        try {
            JSONObject rootJson = new JSONObject(getInfo);
            int code = rootJson.optInt("code", 0);
            if (code != 1) return;

            JSONObject data = rootJson.optJSONObject("data");
            if (data == null) return;

            holder[0] = data.optString("base_url", null);
            JSONArray audioArray = data.optJSONArray("audio_info");
            JSONArray imageArray = data.optJSONArray("image_info");

            if (audioArray == null || imageArray == null) return;

            String imgName = imageArray.length() > 0 ? imageArray.optString(0, null) : null;

            for (int i = 0; i < audioArray.length(); i++) {
                String audioName = audioArray.optString(i, null);
                if (audioName != null && imgName != null) {
                    list2.add(new VideoInfo(audioName, imgName));
                }
            }

            if (!list2.isEmpty()) {
                infoHolder[0] = list2.get(0);
            }

        } catch (JSONException ignored) {
            return;
        }

        // Posted to the main looper because the network callback may run on another thread;
        // attachment is checked again, since the fragment may have gone in the meantime.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!isAdded() || isDetached() || isRemoving() || getView() == null) return;

            GuideUrl = holder[0];
            videoInfoList.clear();
            videoInfoList.addAll(list2);
            info = infoHolder[0];

            initTabsAndPager();
            // 把动画指引按钮设为可用
            guideDataReady = true;
            btnPrev.setEnabled(true);
            btnNext.setEnabled(true);

            // 处理数据就绪前用户的点击
            if (Kindex == 0 && pendingFirstChoice != null) {
                onFirstStepSelected(pendingFirstChoice);
                pendingFirstChoice = null;
            }

            // Shows the first entry's cover on the question page.
            if (info != null && info.preIVName != null) {
                setViewImg(info.preIVName);
            }
        });
    }


    /**
     * A stored response under helpAudio2 is reused; otherwise it is requested for the saved
     * language and stored only when its code reads as "1". A failed request does nothing, so the
     * buttons stay disabled.
     */
    public void parseVideoInfoList() {
        String tutorialList = PZInfoUtils.getInstance().getInfo(Constants.helpAudio2, "");

        if (tutorialList.isEmpty()) {
            PZHttpManager.getInstance().v2HelpAudio(PZInfoUtils.getInstance().getInfo(Constants.Language, ""), new PZHttpCallBack() {
                @Override
                public void success(String message) {
                    try {
                        JSONObject jsonObject = new JSONObject(message);
                        if (jsonObject.getString("code").equals("1")) {
                            PZInfoUtils.getInstance().saveInfo(Constants.helpAudio2, message);
                            parse(message);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void fail(String message) {
                }
            });
        } else {
            parse(PZInfoUtils.getInstance().getInfo(Constants.helpAudio2, ""));
        }

    }
}
