/*
 * Parsed form of the favorite list reply. The fields have no defaults or setters here, so data and
 * list stay null when the reply lacks them.
 */
package com.dalvetro.nebulabuds.activity.Meditation.bean;

import java.util.List;

/**
 * 收藏列表接口返回：{code, data: {list: [收藏的音乐]}}
 */
public class FavoriteListResponse {

    private int code;
    private Data data;

    public int getCode() {
        return code;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private List<FavoriteMusicItem> list;

        public List<FavoriteMusicItem> getList() {
            return list;
        }
    }
}
