/*
 * Stores the meditation category list and per-list music item lists as Gson JSON strings in one
 * private SharedPreferences file, plus a shared last-update timestamp. A single process-wide
 * instance, built from the application context, is reached through getInstance. The save methods
 * never touch the timestamp, so a caller must call updateCacheTimestamp itself for isCacheValid to
 * count a fresh one-day window. updateMusicFavoriteStatus edits one item by loading its list,
 * changing it and saving it back.
 */
package com.dalvetro.nebulabuds.activity.Meditation.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dalvetro.nebulabuds.activity.Meditation.bean.MusicCategory;
import com.dalvetro.nebulabuds.activity.Meditation.bean.MusicItem;

import java.lang.reflect.Type;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 冥想音乐缓存管理器
 * 
 * 策略说明：
 * 1. 使用SharedPreferences进行持久化存储
 * 2. 分类模块默认缓存24小时
 * 3. 每次应用启动只清理一次缓存
 */
public class MeditationCacheManager {
    private static final String TAG = "MeditationCacheManager";
    
    // 缓存键值
    private static final String PREFS_NAME = "MeditationCache";
    private static final String KEY_CATEGORIES = "categories";
    private static final String KEY_LAST_UPDATE = "last_update";

    /**
     * Each music list is stored under its own key, e.g. list id 12 is kept under "music_list_12".
     */
    private static final String KEY_MUSIC_LIST_PREFIX = "music_list_";
    
    // 缓存有效期
    private static final long CACHE_VALIDITY_MS = TimeUnit.DAYS.toMillis(1); // 1天缓存策略
    
    // 缓存清理标记
    private static boolean hasCleared = false;
    
    private final SharedPreferences sharedPreferences;
    private final Gson gson;
    
    /**
     * Created lazily by getInstance. Later calls return the same object whatever context they
     * pass.
     */
    private static MeditationCacheManager instance;
    
    private MeditationCacheManager(Context context) {
        this.sharedPreferences = context.getApplicationContext()
                .getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        this.gson = new Gson();
    }
    
    /**
     * Synchronized so that two threads calling this at the same time cannot each build an
     * instance.
     */
    public static synchronized MeditationCacheManager getInstance(Context context) {
        if (instance == null) {
            instance = new MeditationCacheManager(context);
        }
        return instance;
    }
    
    /**
     * 清理所有缓存
     */
    public void clearAllCache() {
        // Drops every key in this preferences file, including the timestamp, so isCacheValid
        // returns false afterwards.
        sharedPreferences.edit().clear().apply();
    }
    
    /**
     * 只在首次调用时清理缓存
     */
    public void clearCacheOncePerAppLaunch() {
        // hasCleared is static, so the clear runs once per process and class load, not once per
        // instance.
        if (!hasCleared) {
            clearAllCache();
            hasCleared = true;
        }
    }
    
    /**
     * 清理指定音乐列表的缓存
     */
    public void clearMusicListCache(int musicListId) {
        String key = KEY_MUSIC_LIST_PREFIX + musicListId;
        sharedPreferences.edit().remove(key).apply();
    }
    
    /**
     * 获取缓存信息
     */
    public String getCacheInfo() {
        long lastUpdate = sharedPreferences.getLong(KEY_LAST_UPDATE, 0);
        boolean hasCategories = sharedPreferences.contains(KEY_CATEGORIES);
        
        StringBuilder info = new StringBuilder();
        info.append("缓存信息:\n");
        info.append("最后更新: ").append(lastUpdate > 0 ? new Date(lastUpdate).toString() : "从未更新").append("\n");
        info.append("有分类缓存: ").append(hasCategories).append("\n");
        info.append("缓存有效: ").append(isCacheValid());
        
        return info.toString();
    }
    
    /**
     * 检查缓存是否有效
     */
    public boolean isCacheValid() {
        // With no stored timestamp lastUpdate is 0, so the difference equals the current epoch
        // time, which is far beyond one day, and the result is false.
        long lastUpdate = sharedPreferences.getLong(KEY_LAST_UPDATE, 0);
        return (System.currentTimeMillis() - lastUpdate) < CACHE_VALIDITY_MS;
    }
    
    /**
     * 加载分类列表缓存
     */
    public List<MusicCategory> loadCategoriesCache() {
        // Returns null both when nothing is stored and when the JSON fails to parse, so callers
        // cannot tell these cases apart.
        String json = sharedPreferences.getString(KEY_CATEGORIES, null);
        if (json != null) {
            try {
                Type type = new TypeToken<List<MusicCategory>>(){}.getType();
                List<MusicCategory> result = gson.fromJson(json, type);
                return result;
            } catch (Exception e) {
                return null;
            }
        }
        return null;
    }
    
    /**
     * 加载音乐列表缓存
     */
    public List<MusicItem> loadMusicListCache(int musicListId) {
        String key = KEY_MUSIC_LIST_PREFIX + musicListId;
        String json = sharedPreferences.getString(key, null);
        if (json != null) {
            try {
                Type type = new TypeToken<List<MusicItem>>(){}.getType();
                List<MusicItem> result = gson.fromJson(json, type);
                return result;
            } catch (Exception e) {
                return null;
            }
        }
        return null;
    }
    
    /**
     * 保存分类列表缓存
     */
    public void saveCategoriesCache(List<MusicCategory> categories) {
        // A null or empty list is ignored, so an empty result never overwrites categories saved
        // earlier.
        if (categories != null && !categories.isEmpty()) {
            String json = gson.toJson(categories);

        sharedPreferences.edit()
                .putString(KEY_CATEGORIES, json)
                .apply();

        }
    }
    
    /**
     * 更新缓存时间戳
     */
    public void updateCacheTimestamp() {
        sharedPreferences.edit()
                .putLong(KEY_LAST_UPDATE, System.currentTimeMillis())
                .apply();
    }
    
    /**
     * 保存音乐列表缓存
     */
    public void saveMusicListCache(int musicListId, List<MusicItem> musicList) {
        // Unlike saveCategoriesCache, only null is skipped. An empty list is stored as "[]".
        if (musicList == null) return;
        
        String key = KEY_MUSIC_LIST_PREFIX + musicListId;
        String json = gson.toJson(musicList);

        sharedPreferences.edit()
                .putString(key, json)
                .apply();
    }
    

    
    /**
     * 更新单个音乐的收藏状态
     */
    public void updateMusicFavoriteStatus(int musicListId, int musicId, boolean favorite) {
        // apply() makes the saved value readable at once even though the disk write is
        // asynchronous. A missing list, an unreadable list or an unknown id leads to no write, and
        // only the first item with a matching id is changed.
        List<MusicItem> musicList = loadMusicListCache(musicListId);
        if (musicList != null) {
            for (MusicItem music : musicList) {
                if (music.getId() == musicId) {
                    music.setFavorite(favorite);
                    saveMusicListCache(musicListId, musicList);
                    break;
                }
            }
        }
    }
}
