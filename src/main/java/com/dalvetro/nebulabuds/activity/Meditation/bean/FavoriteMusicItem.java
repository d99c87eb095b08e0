/*
 * Holds one favorited track as a plain mutable bean, with a private field and a getter/setter pair
 * for each attribute and no logic of its own. Unlike MusicItem and MusicCategory, its fields carry
 * no @SerializedName annotations. Any mapping by field name therefore uses the snake_case names
 * exactly as written, for example audio_url and favorited_time.
 */
package com.dalvetro.nebulabuds.activity.Meditation.bean;

/**
 * 收藏的音乐项目数据模型
 */
public class FavoriteMusicItem {

    private int music_id;
    private String title;
    private String artist;
    private String cover_image;
    private String audio_url;
    /**
     * This is the only long field here, so it can hold values beyond the int range that the other
     * numeric fields are limited to.
     */
    private long favorited_time;
    private String introduction;
    private int duration;
    private int play_count;
    private boolean is_vip;
    private boolean is_active;
    private boolean locked;
    private int category_id;

    public String getArtist() {
        return artist;
    }

    public String getAudio_url() {
        return audio_url;
    }

    public int getCategory_id() {
        return category_id;
    }

    public String getCover_image() {
        return cover_image;
    }

    public int getDuration() {
        return duration;
    }

    public long getFavorited_time() {
        return favorited_time;
    }

    public String getIntroduction() {
        return introduction;
    }

    public int getMusic_id() {
        return music_id;
    }

    public int getPlay_count() {
        return play_count;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Accessor names keep the field's is_ prefix, giving isIs_active() and isIs_vip(). A field
     * rename has to be matched by these accessors and their callers.
     */
    public boolean isIs_active() {
        return is_active;
    }

    public boolean isIs_vip() {
        return is_vip;
    }

    /**
     * The locked, is_vip and is_active flags are stored independently. This class never derives
     * one from another.
     */
    public boolean isLocked() {
        return locked;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public void setAudio_url(String audio_url) {
        this.audio_url = audio_url;
    }

    public void setCategory_id(int category_id) {
        this.category_id = category_id;
    }

    public void setCover_image(String cover_image) {
        this.cover_image = cover_image;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setFavorited_time(long favorited_time) {
        this.favorited_time = favorited_time;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setIs_active(boolean is_active) {
        this.is_active = is_active;
    }

    public void setIs_vip(boolean is_vip) {
        this.is_vip = is_vip;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public void setMusic_id(int music_id) {
        this.music_id = music_id;
    }

    public void setPlay_count(int play_count) {
        this.play_count = play_count;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
