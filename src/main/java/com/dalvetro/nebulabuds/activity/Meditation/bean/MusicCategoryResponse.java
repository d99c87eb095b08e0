/*
 * Parsed form of the music category reply. The fields have no defaults or setters here, so data
 * and list stay null when the reply lacks them.
 */
package com.dalvetro.nebulabuds.activity.Meditation.bean;

import java.util.List;

/**
 * 音乐分类接口返回：{code, data: {list: [分类]}}
 */
public class MusicCategoryResponse {

    private int code;
    private Data data;

    public int getCode() {
        return code;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private List<MusicCategory> list;

        public List<MusicCategory> getList() {
            return list;
        }
    }
}
