/*
 * Maps one category record from JSON through Gson, binding each field to a snake_case key with
 * @SerializedName. Besides its accessors, it has a no-argument constructor that Gson can use to
 * create instances and an all-fields constructor for building categories in code. No value is
 * validated or converted; each one is stored exactly as read or set.
 */
package com.dalvetro.nebulabuds.activity.Meditation.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 音乐分类数据模型
 */
public class MusicCategory {

    @SerializedName("id")
    private int id;

    @SerializedName("name")
    private String name;

    @SerializedName("icon")
    private String icon;

    /**
     * Stored exactly as read; nothing in this class sorts by this value.
     */
    @SerializedName("sort_order")
    private int sortOrder;

    /**
     * The JSON key is is_active, but the accessors are isActive() and setActive(), so JSON and
     * Java names differ here.
     */
    @SerializedName("is_active")
    private boolean isActive;

    /**
     * Read from the music_count key and never recomputed here from actual MusicItem objects.
     */
    @SerializedName("music_count")
    private int musicCount;

    /**
     * The created_at and updated_at values are kept as longs and passed through untouched, with no
     * unit conversion in this class.
     */
    @SerializedName("created_at")
    private long createdAt;

    @SerializedName("updated_at")
    private long updatedAt;

    /**
     * Leaves every field at its Java default (0, null or false) until Gson or the setters fill it
     * in.
     */
    public MusicCategory() {
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public String getIcon() {
        return icon;
    }

    public int getId() {
        return id;
    }

    public int getMusicCount() {
        return musicCount;
    }

    public String getName() {
        return name;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    public boolean isActive() {
        return isActive;
    }

    public void setActive(boolean active) {
        isActive = active;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMusicCount(int musicCount) {
        this.musicCount = musicCount;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public MusicCategory(int id, String name, String icon, int sortOrder, boolean isActive, int musicCount,
                         long createdAt, long updatedAt) {
        this.id = id;
        this.name = name;
        this.icon = icon;
        this.sortOrder = sortOrder;
        this.isActive = isActive;
        this.musicCount = musicCount;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
    }

    /**
     * Prints every field, including both timestamps, so one line in a log shows the whole record.
     */
    @Override
    public String toString() {
        return "MusicCategory{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", icon='" + icon + '\'' +
                ", sortOrder=" + sortOrder +
                ", isActive=" + isActive +
                ", musicCount=" + musicCount +
                ", createdAt=" + createdAt +
                ", updatedAt=" + updatedAt +
                '}';
    }
}
