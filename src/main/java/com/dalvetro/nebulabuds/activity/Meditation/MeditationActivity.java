/*
 * Runs a meditation audio screen with a horizontal category strip, a paged track list and a bottom
 * now-playing bar driven by a bound music service. onCreate finds the views, wires the listeners,
 * binds the service, then loads categories (cache first, then network) and opens the first
 * category's tracks. The first page comes from loadMusicList, later pages from loadMoreMusic when
 * scrolling reaches the end, and pull-to-refresh goes through refreshMusicList. These share
 * currentCategoryId, currentPage, hasMoreData and isLoading. Network callbacks parse JSON with
 * Gson and post every adapter or view change through runOnUiThread. The service connection
 * registers a state listener that keeps the bottom bar in sync, and onDestroy unregisters it and
 * unbinds.
 */
package com.dalvetro.nebulabuds.activity.Meditation;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dalvetro.nebulabuds.activity.BaseActivity;
import com.dalvetro.nebulabuds.activity.Meditation.Adapter.AudioAdapter;
import com.dalvetro.nebulabuds.activity.Meditation.Adapter.CategoryAdapter;
import com.dalvetro.nebulabuds.activity.Meditation.bean.Music;
import com.dalvetro.nebulabuds.activity.Meditation.bean.MusicCategory;
import com.dalvetro.nebulabuds.activity.Meditation.bean.MusicCategoryResponse;
import com.dalvetro.nebulabuds.activity.Meditation.bean.MusicItem;
import com.dalvetro.nebulabuds.activity.Meditation.bean.MusicListResponse;
import com.dalvetro.nebulabuds.activity.Meditation.service.MusicService;
import com.dalvetro.nebulabuds.activity.Meditation.util.MeditationCacheManager;
import com.dalvetro.nebulabuds.tool.PZHttpUtil.PZHttpCallBack;
import com.dalvetro.nebulabuds.tool.PZHttpUtil.PZHttpManager;
import com.dalvetro.nebulabuds.tool.Utils.Constants;
import com.dalvetro.nebulabuds.tool.Utils.PZInfoUtils;
import com.dalvetro.nebulabuds.tool.Utils.ToastUtil;
import com.dalvetro.nebulabuds.tool.constants.BleEvent;

import java.util.ArrayList;
import java.util.List;
import org.greenrobot.eventbus.EventBus;

public class MeditationActivity extends BaseActivity {
    private static final String TAG = "MeditationActivity";
    
    private RecyclerView recyclerCategories;
    private RecyclerView recyclerAudios;
    private SwipeRefreshLayout swipeRefreshLayout;
    private CategoryAdapter categoryAdapter;
    private AudioAdapter audioAdapter;
    /**
     * One Gson instance serves both jobs: parsing every server response, and turning the adapter's
     * list into JSON for the player screen.
     */
    private com.google.gson.Gson gson;
    private MeditationCacheManager cacheManager;
    
    // 底部播放大条
    private View bottomPlayer;
    private ImageView imgNowPlaying;
    private TextView tvNowPlayingTitle;
    private TextView tvNowPlayingDesc;
    private ImageView btnPlay;
    /**
     * Stays null until onServiceConnected runs and is set back to null in onServiceDisconnected,
     * so every use checks for null first.
     */
    private MusicService.MusicServiceBinder serviceBinder;
    /**
     * Set right after the bind call and cleared in onDestroy, so the unbind runs at most once.
     */
    private boolean isServiceBound = false;
    /**
     * Kept in a field so onDestroy can unregister the exact instance that was registered.
     */
    private MusicService.OnStateChangeListenr stateListener;
    
    // 分页相关变量
    private int currentCategoryId = -1;
    /**
     * One-based number of the last page appended. loadMoreMusic raises it before its request, and
     * the revert methods lower it again when that request fails.
     */
    private int currentPage = 1;
    /**
     * Used as the page size by load-more and refresh, and as the threshold for deciding whether
     * more pages exist.
     */
    private int pageSize = 20;
    /**
     * Guards the scroll trigger so that only one load-more request is in flight at a time.
     */
    private boolean isLoading = false;
    /**
     * Cleared once a page comes back empty or shorter than pageSize, which stops the scroll
     * trigger until a category switch or a refresh resets it.
     */
    private boolean hasMoreData = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(com.dalvetro.nebulabuds.R.layout.activity_meditation);
        
        // 初始化Gson
        gson = new com.google.gson.Gson();
        
        // 初始化缓存管理器
        cacheManager = MeditationCacheManager.getInstance(this);
        
        // 每次应用运行后清除一次缓存
        cacheManager.clearCacheOncePerAppLaunch();
        
        // setupSwipeRefresh and setupLoadMore dereference these views directly, so the lookups
        // must come before those calls.
        recyclerCategories = findViewById(com.dalvetro.nebulabuds.R.id.recyclerCategories);
        recyclerAudios = findViewById(com.dalvetro.nebulabuds.R.id.recyclerAudios);
        swipeRefreshLayout = findViewById(com.dalvetro.nebulabuds.R.id.swipeRefreshLayout);

        // 初始化下拉刷新和加载更多
        setupSwipeRefresh();
        setupLoadMore();

        // 绑定底部播放控件
        bottomPlayer = findViewById(com.dalvetro.nebulabuds.R.id.bottomPlayer);
        imgNowPlaying = findViewById(com.dalvetro.nebulabuds.R.id.imgNowPlaying);
        tvNowPlayingTitle = findViewById(com.dalvetro.nebulabuds.R.id.tvNowPlayingTitle);
        tvNowPlayingDesc = findViewById(com.dalvetro.nebulabuds.R.id.tvNowPlayingDesc);
        btnPlay = findViewById(com.dalvetro.nebulabuds.R.id.btnPlay);
        
        // 初始时隐藏播放栏
        if (bottomPlayer != null) {
            // Stays hidden until the service reports a current track, through onServiceConnected,
            // onPlay or onResume.
            bottomPlayer.setVisibility(View.GONE);
        }
        
        // 设置播放栏点击事件
        if (bottomPlayer != null) {
            bottomPlayer.setOnClickListener(v -> {
                startPlayerFromBottomBar(v);
            });
        }
        
        // 设置播放按钮点击事件
        if (btnPlay != null) {
            btnPlay.setOnClickListener(v -> togglePlayback(v));
        }
        
        // 绑定MusicService
        Intent serviceIntent = new Intent(this, MusicService.class);
        // Binding is asynchronous, so serviceBinder is still null for the rest of onCreate.
        // BIND_AUTO_CREATE starts the service if it is not already running.
        bindService(serviceIntent, mServiceConnection, BIND_AUTO_CREATE);
        isServiceBound = true;

        // 分类列表初始化（支持点击）
        categoryAdapter = new CategoryAdapter(new ArrayList<MusicCategory>());
        // Categories scroll sideways; the track list below uses the default vertical layout.
        recyclerCategories.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerCategories.setAdapter(categoryAdapter);
        // currentCategoryId is set before loadMusicList, so that method's network callback accepts
        // the result only while this category is still selected. A response that arrives after
        // another tap is dropped.
        categoryAdapter.setOnCategoryClickListener(new CategoryAdapter.OnCategoryClickListener() {
            @Override
            public void onCategoryClick(MusicCategory category, int position) {
                // 切换分类时重新加载音乐列表
                String categoryName = category.getName();
                int cid = category.getId();
                
                // 更新当前分类ID和重置分页状态
                currentCategoryId = cid;
                
                loadMusicList(cid, categoryName);
            }
        });

        // 音乐列表初始化（点击跳转到播放页）
        audioAdapter = new AudioAdapter(new ArrayList<MusicItem>());
        recyclerAudios.setLayoutManager(new LinearLayoutManager(this));
        recyclerAudios.setAdapter(audioAdapter);
        // A track tap checks the VIP gate, reports the play, then opens the player with the
        // track's fields and the whole loaded list.
        audioAdapter.setOnMusicClickListener((music, position) -> {
            String title = music.getTitle();

            // 检查是否为VIP音乐并处理播放权限
            if (music.isVip()) {
                // A missing value falls back to "" and fails the check, so only an exact "1" lets
                // a VIP track through.
                String isPay = PZInfoUtils.getInstance().getInfo(Constants.User_Pay, "");
                if (!isPay.equals("1")) {
                    // 非会员用户，显示升级提示
                    EventBus.getDefault().post(new BleEvent("22"));
                    // Returning here skips both the play report and the navigation.
                    return;
                }
            }

            // 调用音乐播放上报接口
            reportMusicPlay(music.getId());

            Intent intent = new Intent(MeditationActivity.this, MusicPlayerActivity.class);
            intent.putExtra("music_url", music.getAudioUrl());
            intent.putExtra("music_title", music.getTitle());
            intent.putExtra("music_artist", music.getArtist());
            intent.putExtra("music_cover", music.getCoverImage());
            intent.putExtra("introduction", music.getIntroduction());
            intent.putExtra("is_online", true);
            // This index points into the adapter's list, which is the same list serialized below,
            // so the player can find the tapped track in music_list_json.
            intent.putExtra("current_position", position);
            
            // 传递整个音乐列表
            String musicListJson = gson.toJson(audioAdapter.getMusicList());
            // The list goes into the intent as a JSON string and holds every page loaded so far,
            // not just the first.
            intent.putExtra("music_list_json", musicListJson);
            
            startActivity(intent);
        });
        
        // 设置收藏点击事件
        audioAdapter.setOnFavoriteClickListener((music, position, isFavorite) -> {
            String musicTitle = music.getTitle();

            // 检查是否为VIP音乐并处理收藏权限
            if (music.isVip()) {
                String isPay = PZInfoUtils.getInstance().getInfo(Constants.User_Pay, "");
                if (!isPay.equals("1")) {
                    // 非会员用户，显示升级提示
                    EventBus.getDefault().post(new BleEvent("22"));
                    return;
                }
            }

            // isFavorite is the state being requested, not the current one; it is sent as "add" or
            // "remove".
            String action = isFavorite ? "add" : "remove";
            // Captured before the request, so the cache update targets the category that was shown
            // at tap time even if the user switches before the reply arrives.
            final int favoriteCategoryId = currentCategoryId;
            
            // 调用收藏接口
            PZHttpManager.getInstance().musicFavorite(music.getId(), action, new PZHttpCallBack() {
                @Override
                public void success(String result) {
                    try {
                        // The reply is read as a generic JsonObject. If the code or message field
                        // is missing, an exception is thrown and caught below, and the row keeps
                        // its old state.
                        com.google.gson.JsonObject root = gson.fromJson(result, com.google.gson.JsonObject.class);
                        int code = root.get("code").getAsInt();
                        String message = root.get("message").getAsString();
                        
                        // runOnUiThread posts to the main thread when called from another thread
                        // and runs at once when already on it, so the adapter is always touched on
                        // the UI thread.
                        runOnUiThread(() -> {
                            // Only code 1 changes the row and the cache; any other code shows the
                            // server's message as a toast.
                            if (code == 1) {
                                // 收藏成功
                                music.setFavorite(isFavorite);
                                // Only this row is redrawn, at the position it had when tapped.
                                audioAdapter.notifyItemChanged(position);
                                
                                // 更新缓存中的收藏状态
                                cacheManager.updateMusicFavoriteStatus(favoriteCategoryId, music.getId(), isFavorite);

                            } else {
                                ToastUtil.showShortToast(message);
                            }
                        });
                    } catch (Exception e) {
                    }
                }
                
                @Override
                public void fail(String errorMsg) {
                }
            });
        });
        
        // 请求后台接口获取分类
        loadMusicCategories();
    }

    /**
     * 加载音乐分类
     */
    private void loadMusicCategories() {
        // 先尝试从缓存加载
        if (cacheManager.isCacheValid()) {
            // The cache is read only while isCacheValid holds. A null or empty category list falls
            // through to the network request.
            List<MusicCategory> cachedCategories = cacheManager.loadCategoriesCache();
            if (cachedCategories != null && !cachedCategories.isEmpty()) {
                categoryAdapter.updateCategories(cachedCategories);
                if (!cachedCategories.isEmpty()) {
                    MusicCategory firstCategory = cachedCategories.get(0);
                    // The first category becomes the default selection, set before loadMusicList
                    // for the same stale-response check used on taps.
                    currentCategoryId = firstCategory.getId();
                    loadMusicList(firstCategory.getId(), firstCategory.getName());
                }
                return;
            }
        }
        
        // 缓存无效或不存在，调用API
        PZHttpManager.getInstance().musicCategoriesList("false", new PZHttpCallBack() {
            @Override
            public void success(String string) {
                try {
                    // fromJson returns null for empty input, so the null check covers blank
                    // replies as well as failed codes.
                    MusicCategoryResponse response = gson.fromJson(string, MusicCategoryResponse.class);
                    if (response != null && response.getCode() == 1 && response.getData() != null) {
                        List<MusicCategory> categories = response.getData().getList();
                        if (categories != null && !categories.isEmpty()) {
                            // 保存到缓存
                            cacheManager.saveCategoriesCache(categories);
                            cacheManager.updateCacheTimestamp();
                            
                            runOnUiThread(() -> {
                                categoryAdapter.updateCategories(categories);
                                // Always true here, because an empty list was already rejected
                                // above.
                                if (categories.size() > 0) {
                                    MusicCategory firstCategory = categories.get(0);
                                    currentCategoryId = firstCategory.getId();
                                    loadMusicList(firstCategory.getId(), firstCategory.getName());
                                }
                            });
                        }
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void fail(String errorMsg) {
            }
        });
    }

    /**
     * 根据分类ID获取对应的音乐列表
     * @param categoryId 分类ID
     * @param categoryName 分类名称
     */
    private void loadMusicList(int categoryId, String categoryName) {
        // 重置分页状态
        currentPage = 1;
        // Every category switch starts paging over, so the next scroll-triggered load asks for
        // page 2.
        hasMoreData = true;
        
        // 先尝试从缓存加载
        if (cacheManager.isCacheValid()) {
            List<MusicItem> cachedMusicItems = cacheManager.loadMusicListCache(categoryId);
            // Unlike categories, an empty cached list is accepted here: it shows an empty list and
            // no request is made.
            if (cachedMusicItems != null) {
                audioAdapter.updateMusicList(cachedMusicItems);
                return;
            }
        }
        
        // 缓存无效或不存在，调用API
        PZHttpManager.getInstance().musicListByCategory(categoryId, 1, 20, false, "", "manual", new PZHttpCallBack() {
            @Override
            public void success(String string) {
                try {
                    MusicListResponse response = gson.fromJson(string, MusicListResponse.class);
                    if (response != null && response.getCode() == 1 && response.getData() != null) {
                        List<MusicItem> musicItems = response.getData().getList();
                        if (musicItems != null) {
                            // The list is cached even when the reply is stale; only showing it
                            // depends on the category check.
                            cacheManager.saveMusicListCache(categoryId, musicItems);
                            runOnUiThread(() -> {
                                // For example, tap category A and then B: if A's reply comes back
                                // after B was selected, A is not equal to currentCategoryId, so
                                // A's list is cached but not shown.
                                if (categoryId == currentCategoryId) {
                                    audioAdapter.updateMusicList(musicItems);
                                }
                            });
                        }
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void fail(String errorMsg) {
            }
        });
    }

    /**
     * 上报音乐播放记录
     * @param musicId 音乐ID
     */
    private void reportMusicPlay(int musicId) {
        // The play report is fire-and-forget. Its reply is parsed only as far as reading code, and
        // nothing depends on the result.
        PZHttpManager.getInstance().musicPlayReport(musicId, new PZHttpCallBack() {
            @Override
            public void success(String string) {
                try {
                    com.google.gson.JsonObject root = gson.fromJson(string, com.google.gson.JsonObject.class);
                    root.get("code").getAsInt();
                } catch (Exception e) {
                }
            }

            @Override
            public void fail(String errorMsg) {
            }
        });
    }

    /**
     * 设置加载更多
     */
    private void setupLoadMore() {
        recyclerAudios.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Upward scrolls and layout passes with dy of 0 never trigger paging.
                if (dy > 0) { // 向下滚动
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    if (layoutManager != null) {
                        int visibleItemCount = layoutManager.getChildCount();
                        int totalItemCount = layoutManager.getItemCount();
                        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                        
                        // 检查是否滚动到底部
                        if (!isLoading && hasMoreData && (visibleItemCount + firstVisibleItemPosition) >= totalItemCount && firstVisibleItemPosition >= 0) {
                            // For example, with 8 rows visible, the first visible at 12 and 20 in
                            // total, 8 + 12 >= 20 triggers a load. The firstVisibleItemPosition >=
                            // 0 check rules out the -1 returned before any row is laid out.
                            loadMoreMusic();
                        }
                    }
                }
            }
        });
    }

    /**
     * 设置下拉刷新
     */
    private void setupSwipeRefresh() {
        // 设置刷新动画颜色
        swipeRefreshLayout.setColorSchemeResources(
            android.R.color.holo_blue_bright,
            android.R.color.holo_green_light,
            android.R.color.holo_orange_light,
            android.R.color.holo_red_light
        );
        
        // 设置下拉刷新监听器
        swipeRefreshLayout.setOnRefreshListener(new FavoriteListListener(this));
    }

    /**
     * Static, but it writes the given instance's fields, so it can be called with an activity
     * reference from outside. Resetting to page 1 makes the refresh replace the list with the
     * first page; for example, after three pages currentPage goes from 3 to 1.
     */
    public static void callResetAndRefresh(MeditationActivity activity) {
        // 重置分页状态并刷新数据
        activity.currentPage = 1;
        activity.hasMoreData = true;
        activity.refreshMusicList();
    }
    
    /**
     * 加载更多音乐数据
     */
    private void loadMoreMusic() {
        // -1 means no category has been selected yet, so there is nothing to page through.
        if (currentCategoryId == -1 || !hasMoreData) {
            return;
        }
        
        // isLoading is raised before the request so further scroll events can't start a second
        // one, and currentPage is advanced on the assumption that the request succeeds.
        isLoading = true;
        currentPage++;
        // Uses whatever category is selected at call time, together with the shared pageSize.
        PZHttpManager.getInstance().musicListByCategory(currentCategoryId, currentPage, pageSize, false, "", "manual", new PZHttpCallBack() {
            @Override
            public void success(String string) {
                // Parsing runs on the callback thread; parseMusicListForLoadMore posts every state
                // change to the UI thread.
                parseMusicListForLoadMore(string);
            }

            @Override
            public void fail(String errorMsg) {
                // For example, if the request for page 3 fails, currentPage goes back to 2 and
                // isLoading to false, so the next downward scroll at the end asks for page 3
                // again.
                runOnUiThread(MeditationActivity.this::revertLoadMorePageState);
            }
        });
    }

    /**
     * 解析加载更多的音乐列表数据
     * @param string 响应数据
     */
    private void parseMusicListForLoadMore(String string) {
        try {
            MusicListResponse response = gson.fromJson(string, MusicListResponse.class);
            if (response != null && response.getCode() == 1) {
                MusicListResponse.Data data = response.getData();
                // Missing data or a missing list counts as a failure: the page is rolled back and
                // hasMoreData is left alone, so a later scroll retries.
                if (data != null && data.getList() != null) {
                    runOnUiThread(() -> applyLoadMoreMusicList(data));
                } else {
                    runOnUiThread(MeditationActivity.this::revertLoadMorePageState);
                }
            } else {
                runOnUiThread(MeditationActivity.this::revertLoadMorePageState);
            }
        } catch (Exception e) {
            // A parse exception gets the same rollback as any other failure.
            runOnUiThread(MeditationActivity.this::callRevertLoadMorePage);
        }
    }
    
    /**
     * 恢复加载更多页面状态（回退方法）
     */
    private void revertLoadMorePageState() {
        // Called only on the UI thread, so it cannot race with the scroll listener's reads.
        isLoading = false;
        currentPage--;
    }
    
    /**
     * 应用加载更多的音乐列表数据
     * @param data 音乐列表数据
     */
    private void applyLoadMoreMusicList(MusicListResponse.Data data) {
        // An empty page stops paging and leaves currentPage at that empty page. Otherwise the rows
        // are appended and a short page ends paging: with pageSize 20, a page of 20 keeps
        // hasMoreData true, while a page of 13 clears it.
        if (data.getList().isEmpty()) {
            // 没有更多数据
            hasMoreData = false;
        } else {
            // 追加新数据到现有列表
            audioAdapter.addMoreMusic(data.getList());
            
            // 检查是否还有更多数据
            hasMoreData = data.getList().size() >= pageSize;
        }
        
        // Cleared last, so the scroll listener sees the updated hasMoreData before it can fire
        // again.
        isLoading = false;
    }
    
    /**
     * 解析异常时恢复加载更多页面状态（回退方法）
     */
    private void callRevertLoadMorePage() {
        // Same rollback as revertLoadMorePageState, used for parse exceptions.
        isLoading = false;
        currentPage--;
    }

    /**
     * 刷新音乐列表
     */
    private void refreshMusicList() {
        // With no category selected the spinner is stopped at once, so it does not keep spinning.
        if (currentCategoryId == -1) {
            swipeRefreshLayout.setRefreshing(false);
            return;
        }

        // Raising isLoading also holds back scroll-triggered loads while the refresh is running.
        isLoading = true;
        // Asks for currentPage, which is 1 when reached through callResetAndRefresh, and the reply
        // replaces the whole list.
        PZHttpManager.getInstance().musicListByCategory(currentCategoryId, currentPage, pageSize, false, "", "manual", new PZHttpCallBack() {
            @Override
            public void success(String string) {
                parseMusicListForRefresh(string);
            }

            @Override
            public void fail(String errorMsg) {
                // A network failure only stops the spinner and clears isLoading; currentPage is
                // left as it is.
                runOnUiThread(MeditationActivity.this::revertRefreshState);
            }
        });
    }

    /**
     * 解析刷新的音乐列表数据
     * @param string 响应数据
     */
    private void parseMusicListForRefresh(String string) {
        try {
            MusicListResponse response = gson.fromJson(string, MusicListResponse.class);
            if (response != null && response.getCode() == 1) {
                MusicListResponse.Data data = response.getData();
                // Only a list that is actually present replaces the rows; otherwise the existing
                // rows stay and just the spinner stops.
                if (data != null && data.getList() != null) {
                    runOnUiThread(() -> applyRefreshedMusicList(data));
                } else {
                    runOnUiThread(MeditationActivity.this::callStopRefreshIndicator);
                }
            } else {
                runOnUiThread(MeditationActivity.this::callStopRefreshIndicator);
            }
        } catch (Exception e) {
            runOnUiThread(MeditationActivity.this::callStopRefreshAfterFailure);
        }
    }
    
    /**
     * 恢复刷新状态（回退方法）
     */
    private void revertRefreshState() {
        swipeRefreshLayout.setRefreshing(false);
        isLoading = false;
    }
    
    /**
     * 应用刷新的音乐列表数据
     * @param data 音乐列表数据
     */
    private void applyRefreshedMusicList(MusicListResponse.Data data) {
        // 更新音乐列表
        audioAdapter.updateMusicList(data.getList());
        
        // 停止下拉刷新
        swipeRefreshLayout.setRefreshing(false);
        isLoading = false;
        // Same rule as load-more: with pageSize 20, a refreshed page of 20 keeps paging on.
        // Refreshed rows are not written to cacheManager.
        hasMoreData = data.getList().size() >= pageSize;
    }
    
    /**
     * 停止刷新并处理失败情况（回退方法）
     */
    private void callStopRefreshAfterFailure() {
        // Stops the spinner after a parse exception while keeping the rows already shown.
        swipeRefreshLayout.setRefreshing(false);
        isLoading = false;
    }
    
    /**
     * 停止刷新指示器（回退方法）
     */
    private void callStopRefreshIndicator() {
        // Stops the spinner when the reply's code is not 1 or its list is missing.
        swipeRefreshLayout.setRefreshing(false);
        isLoading = false;
    }

    /**
     * A null track hides the bar; any other track shows it with the title, introduction and cover.
     * Without an image URL, the previously loaded cover stays in place.
     */
    private void updateBottomPlayer(Music currentMusic, boolean isPlaying) {
        if (bottomPlayer == null) return;
        if (currentMusic == null) { bottomPlayer.setVisibility(View.GONE); return; }
        bottomPlayer.setVisibility(View.VISIBLE);
        if (tvNowPlayingTitle != null) tvNowPlayingTitle.setText(currentMusic.title);
        if (tvNowPlayingDesc != null) tvNowPlayingDesc.setText(currentMusic.introduction);
        if (imgNowPlaying != null) {
            if(currentMusic.imgUrl != null && !currentMusic.imgUrl.isEmpty()){
                // Glide shows bg_phone while the image loads and again if it fails to load.
                com.bumptech.glide.Glide.with(this).load(currentMusic.imgUrl).placeholder(com.dalvetro.nebulabuds.R.drawable.bg_phone).error(com.dalvetro.nebulabuds.R.drawable.bg_phone).into(imgNowPlaying);
            }
        }
        updatePlayButton(isPlaying);
    }

    /**
     * The icon shows the action a tap will take: a pause icon while playing and a play icon while
     * paused.
     */
    private void updatePlayButton(boolean isPlaying){
        if (btnPlay != null) {
            if (isPlaying) {
                btnPlay.setBackgroundResource(com.dalvetro.nebulabuds.R.mipmap.music_icon_pause); // 播放状态显示暂停图标
            } else {
                btnPlay.setBackgroundResource(com.dalvetro.nebulabuds.R.mipmap.music_icon_play);  // 暂停状态显示播放图标
            }
        }
    }

    /**
     * 从底部播放条启动播放器Activity
     */
    private void startPlayerFromBottomBar(View view){
        // Unlike a list tap, no per-track extras are sent; only the list and, if found, the
        // current position.
        Intent intent = new Intent(this, MusicPlayerActivity.class);
        
        // 传递音乐列表
        if (audioAdapter != null && audioAdapter.getMusicList() != null) {
            String musicListJson = gson.toJson(audioAdapter.getMusicList());
            intent.putExtra("music_list_json", musicListJson);
            
            // 找到当前播放的音乐位置
            if (serviceBinder != null) {
                Music currentMusic = serviceBinder.getCurrentMusic();
                if (currentMusic != null) {
                    List<MusicItem> musicList = audioAdapter.getMusicList();
                    for (int i = 0; i < musicList.size(); i++) {
                        // Matches on title, so the first row with an equal title wins. If no row
                        // matches, no current_position extra is added.
                        if (musicList.get(i).getTitle().equals(currentMusic.title)) {
                            intent.putExtra("current_position", i);
                            break;
                        }
                    }
                }
            }
        }
        
        startActivity(intent);
    }

    private void togglePlayback(View view){
        if(serviceBinder != null){
            // The bar and the icon are not changed here; they update when the service calls onPlay
            // or onPause.
            serviceBinder.playOrPause();
        }
    }

    private final ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            // The cast only works when the service hands back its own MusicServiceBinder, that is,
            // when it runs in the same process.
            serviceBinder = (MusicService.MusicServiceBinder) iBinder;
            // 注册状态监听
            stateListener = new MusicService.OnStateChangeListenr(){
                @Override
                public void onPlayProgressChange(long currentPosition, long totalDuration) {
                    // 这里可以添加进度更新逻辑，如果需要的话
                }

                @Override
                public void onPlay(final Music currentMusic) {
                    // onPlay refreshes the whole bar, because the track may have changed.
                    runOnUiThread(() -> updateBottomPlayer(currentMusic, true));
                }

                @Override
                public void onPause() {
                    // A pause only swaps the icon; the bar stays visible with the same track.
                    runOnUiThread(() -> updatePlayButton(false));
                }
            };
            serviceBinder.registerOnStateChangeListener(stateListener);
            // 初始化状态：如果已有播放歌曲，显示底部条
            Music currentMusic = serviceBinder.getCurrentMusic();
            // Covers a track that was already playing before this screen bound, since no onPlay
            // arrives for it.
            if (currentMusic != null) {
                boolean isPlaying = serviceBinder.isPlaying();
                updateBottomPlayer(currentMusic, isPlaying);
            }

        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            // Only the binder is cleared; stateListener keeps its reference, and onDestroy skips
            // unregistering while the binder is null.
            serviceBinder = null;
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 解绑服务
        if (isServiceBound) {
            // Cleared before unbinding, so a second onDestroy call does nothing.
            isServiceBound = false;
            if (serviceBinder != null) {
                // Passes the same instance that was registered in onServiceConnected.
                serviceBinder.unregisterOnStateChangeChange(stateListener);
            }
            try {
                // unbindService throws if the connection is not registered; that exception is
                // caught and ignored here.
                unbindService(mServiceConnection);
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // 从播放界面返回时刷新底部播放栏状态
        if (serviceBinder != null) {
            Music currentMusic = serviceBinder.getCurrentMusic();
            if (currentMusic != null) {
                boolean isPlaying = serviceBinder.isPlaying();
                updateBottomPlayer(currentMusic, isPlaying);
            }
        }
    }
}
