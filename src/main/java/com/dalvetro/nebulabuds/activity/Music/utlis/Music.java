package com.dalvetro.nebulabuds.activity.Music.utlis;

/**
 * One track of the language-learning music list: its name, icon and picture, URL-encoded lyric,
 * the mp3 file name and the code of the language it teaches.
 */
public class Music {

    private String name;
    private String icon;
    private String image;
    private String lyric;
    private String mp3;
    private String languageCode;

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getImage() {
        return image;
    }

    public String getLyric() {
        return lyric;
    }

    public String getMp3() {
        return mp3;
    }

    public String getLanguageCode() {
        return languageCode;
    }
}
