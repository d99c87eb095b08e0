/*
 * Maps one track record from JSON through Gson, binding each field to a snake_case key with
 * @SerializedName and exposing plain accessors. Catalog data such as title, audio_url and
 * category_id sits next to per-item status flags such as is_favorite, locked and vip_hint. The
 * only derived value is the mm:ss form of duration, computed on each call from the stored seconds.
 * Missing JSON keys leave fields at their Java defaults.
 */
package com.dalvetro.nebulabuds.activity.Meditation.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 音乐项目数据模型
 */
public class MusicItem {

    @SerializedName("id")
    private int id;

    @SerializedName("category_id")
    private int categoryId;

    @SerializedName("title")
    private String title;

    @SerializedName("artist")
    private String artist;

    @SerializedName("cover_image")
    private String coverImage;

    @SerializedName("audio_url")
    private String audioUrl;

    @SerializedName("duration")
    private int duration; // 音频时长（秒）

    @SerializedName("play_count")
    private int playCount; // 播放次数

    /**
     * The isVip and locked flags are separate. This class never derives locked from isVip, or the
     * reverse.
     */
    @SerializedName("is_vip")
    private boolean isVip; // 是否VIP专属

    @SerializedName("is_favorite")
    private boolean isFavorite; // 是否已收藏

    @SerializedName("locked")
    private boolean locked; // 是否被锁定

    @SerializedName("introduction")
    private String introduction; // 音频介绍

    /**
     * This string is kept independently of isVip; nothing here builds or clears it.
     */
    @SerializedName("vip_hint")
    private String vipHint; // VIP提示信息

    @SerializedName("is_active")
    private boolean isActive;

    @SerializedName("sort_order")
    private int sortOrder;

    @SerializedName("created_at")
    private long createdAt;

    @SerializedName("updated_at")
    private long updatedAt;

    /**
     * Gson fills the fields through this constructor. A record without a duration key keeps the
     * value 0, which formats as "00:00".
     */
    public MusicItem() {
    }

    public String getArtist() {
        return artist;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public int getDuration() {
        return duration;
    }

    public int getId() {
        return id;
    }

    public String getIntroduction() {
        return introduction;
    }

    public int getPlayCount() {
        return playCount;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public String getTitle() {
        return title;
    }

    /**
     * 获取格式化后的时长
     * 
     * @return 格式化后的时长字符串，如 "05:30" (格式为: mm:ss)
     */
    public String getFormattedDuration() {
        // Integer division and remainder split the stored seconds: 125 gives 2 minutes and 5
        // seconds, shown as "02:05". Minutes are never carried into hours, so 3725 seconds gives
        // "62:05".
        int minutes = duration / 60;
        int seconds = duration % 60;
        // The %02d format pads single digits with a zero but never truncates, so minute counts of
        // 100 or more print in full.
        return String.format("%02d:%02d", minutes, seconds);
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    public String getVipHint() {
        return vipHint;
    }

    public boolean isActive() {
        return isActive;
    }

    public boolean isFavorite() {
        return isFavorite;
    }

    public boolean isLocked() {
        return locked;
    }

    public boolean isVip() {
        return isVip;
    }

    public void setActive(boolean active) {
        isActive = active;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setFavorite(boolean favorite) {
        isFavorite = favorite;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public void setPlayCount(int playCount) {
        this.playCount = playCount;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setVip(boolean vip) {
        isVip = vip;
    }

    public void setVipHint(String vipHint) {
        this.vipHint = vipHint;
    }

    /**
     * Prints only id, categoryId, title, artist, duration, isVip and locked. Cover, audio URL,
     * introduction, favorite state and timestamps do not appear in the output.
     */
    @Override
    public String toString() {
        return "MusicItem{" +
                "id=" + id +
                ", categoryId=" + categoryId +
                ", title='" + title + '\'' +
                ", artist='" + artist + '\'' +
                ", duration=" + duration +
                ", isVip=" + isVip +
                ", locked=" + locked +
                '}';
    }
}
