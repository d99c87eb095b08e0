/*
 * Describes a playable track for MusicService using public fields and chained constructors. Each
 * shorter constructor delegates to the eight-argument one, filling in id 0, introduction null and
 * isVip false where they are not given. Equality depends on the title alone, so indexOf lookups in
 * MusicService match by title.
 */
package com.dalvetro.nebulabuds.activity.Meditation.bean;

import java.util.Objects;

public class Music {
    public int id;
    public String title;
    public String artist;
    public String songUrl;
    public String imgUrl;
    public String introduction;
    /**
     * When this is true, MusicService passes songUrl to the player as a path or URL string. When
     * it is false, MusicService parses songUrl into a content Uri.
     */
    public boolean isOnlineMusic;
    public boolean isVip; // 是否VIP音乐

    public Music(String songUrl, String title, String artist, String imgUrl, boolean isOnlineMusic) {
        this(0, songUrl, title, artist, imgUrl, null, isOnlineMusic, false);
    }

    public Music(int id, String songUrl, String title, String artist, String imgUrl, boolean isOnlineMusic) {
        this(id, songUrl, title, artist, imgUrl, null, isOnlineMusic, false);
    }

    public Music(int id, String songUrl, String title, String artist, String imgUrl, String introduction,
            boolean isOnlineMusic) {
        this(id, songUrl, title, artist, imgUrl, introduction, isOnlineMusic, false);
    }

    public Music(int id, String songUrl, String title, String artist, String imgUrl, String introduction,
            boolean isOnlineMusic, boolean isVip) {
        this.id = id;
        this.title = title;
        this.artist = artist;
        this.songUrl = songUrl;
        this.imgUrl = imgUrl;
        this.introduction = introduction;
        this.isOnlineMusic = isOnlineMusic;
        this.isVip = isVip;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        Music music = (Music) o;
        // Only titles are compared. Two tracks with different ids or URLs but the same title are
        // equal, and so are two tracks whose titles are both null.
        return Objects.equals(title, music.title);
    }

    @Override
    public String toString() {
        return "Music{" +
                "artist='" + artist + '\'' +
                ", title='" + title + '\'' +
                ", songUrl='" + songUrl + '\'' +
                ", imgUrl='" + imgUrl + '\'' +
                ", isOnlineMusic=" + isOnlineMusic +
                '}';
    }
}
