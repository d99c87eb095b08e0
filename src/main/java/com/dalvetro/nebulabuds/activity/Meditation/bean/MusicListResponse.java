/*
 * Parsed form of one category's music list reply. The fields have no defaults or setters here, so
 * data and list stay null when the reply lacks them.
 */
package com.dalvetro.nebulabuds.activity.Meditation.bean;

import java.util.List;

/**
 * 分类音乐列表接口返回：{code, data: {list: [音乐]}}
 */
public class MusicListResponse {

    private int code;
    private Data data;

    public int getCode() {
        return code;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private List<MusicItem> list;

        public List<MusicItem> getList() {
            return list;
        }
    }
}
