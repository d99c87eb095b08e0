/*
 * Event object for one subtitle entry, carrying a code, an index, a location, the text, a
 * background image string and a Uri, all set by the single constructor. Only the background image
 * and the Uri have setters, so the other fields are fixed after construction. toString prints
 * every field and puts the string fields in quotes.
 */
package com.dalvetro.nebulabuds.tool.constants;

import android.net.Uri;

/**
 * 字幕翻译
 */

public class SubTextEvent {
    private String code;
    private int index;
    private int location;
    private String text;
    private String BgImage;
    private Uri uri;

    public SubTextEvent(String code, int index, int location, String text, String bgImage, Uri uri) {
        this.code = code;
        this.index = index;
        this.location = location;
        this.text = text;
        // The field name starts with a capital letter, so it needs no this. qualifier to differ
        // from the parameter.
        BgImage = bgImage;
        this.uri = uri;
    }


    public String getBgImage() {
        return BgImage;
    }

    public String getCode() {
        return code;
    }

    public int getIndex() {
        return index;
    }

    public int getLocation() {
        return location;
    }

    public String getText() {
        return text;
    }

    public Uri getUri() {
        return uri;
    }

    public void setBgImage(String bgImage) {
        BgImage = bgImage;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    @Override
    public String toString() {
        return "SubTextEvent{" +
                "code='" + code + '\'' +
                ", index=" + index +
                ", location=" + location +
                ", text='" + text + '\'' +
                ", BgImage='" + BgImage + '\'' +
                ", uri=" + uri +
                '}';
    }
}
