/*
 * Holds the access and refresh tokens in static fields, so every TokenManager instance shares
 * them. The first read loads them from PZInfoUtils, and later reads return the in-memory copy.
 * Each writer (load, update, clear) is synchronized and sets loaded, so a later read never reloads
 * and overwrites what was written.
 */
package com.dalvetro.nebulabuds.tool.PZHttpUtil.token;

import com.dalvetro.nebulabuds.tool.Utils.Constants;
import com.dalvetro.nebulabuds.tool.Utils.PZInfoUtils;

public final class TokenManager {

    private static final String TAG = "TokenManager";
    private static volatile String accessToken;
    private static volatile String refreshToken;
    private static volatile boolean loaded = false;

    /**
     * Checked without the lock, so two threads can both load on first use; loadFromStore is
     * synchronized and reads the same stored values, so both end with the same result.
     */
    private void ensureLoaded() {
        if (!loaded) {
            loadFromStore();
        }
    }

    /** 供拦截器快速拿到当前内存中的 access token */
    public String getAccess() {
        ensureLoaded();
        return accessToken;
    }

    /** 供拦截器快速拿到当前内存中的 refresh token */
    public String getRefresh() {
        ensureLoaded();
        return refreshToken;
    }

    /** 通过你的存储工具读取初始化（只本地取，不回存） */
    public synchronized void loadFromStore() {
        accessToken = PZInfoUtils.getInstance().getInfo(Constants.ACCESS_TOKEN,"");
        refreshToken = PZInfoUtils.getInstance().getInfo(Constants.REFRESH_TOKEN,"");
        loaded = true;
    }

    /** 同时更新内存与本地存储 */
    public synchronized void update(String newAccess, String newRefresh) {
        // A null or empty argument leaves that token unchanged in memory and storage, e.g.
        // update("a", null) replaces only the access token.
        if (newAccess != null && !newAccess.isEmpty()) {
            accessToken = newAccess;
            PZInfoUtils.getInstance().saveInfo(Constants.ACCESS_TOKEN,newAccess);
        }
        if (newRefresh != null && !newRefresh.isEmpty()) {
            refreshToken = newRefresh;
            PZInfoUtils.getInstance().saveInfo(Constants.REFRESH_TOKEN,newRefresh);
        }
        loaded = true;
    }
    /** 清理（同时写入空值） */
    public synchronized void clear() {
        // Empty strings rather than null, so readers never get null; with loaded set, the cleared
        // values are not reloaded.
        accessToken = "";
        refreshToken = "";

        PZInfoUtils.getInstance().saveInfo(Constants.ACCESS_TOKEN,"");
        PZInfoUtils.getInstance().saveInfo(Constants.REFRESH_TOKEN,"");

        loaded = true;
    }

}
