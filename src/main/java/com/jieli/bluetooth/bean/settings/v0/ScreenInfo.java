/*
 * Decodes a screen-description setting. After SettingFunction splits off the header, a payload of
 * at least 7 bytes gives the shape, corner radius and ARGB color, and optional trailing shorts
 * give width and height. All five values are parceled after the inherited fields.
 */
package com.jieli.bluetooth.bean.settings.v0;

import android.graphics.Color;
import android.os.Parcel;

import java.nio.ByteBuffer;

import creator.SettingCreator;

/**
 * 屏幕信息
 */
public class ScreenInfo extends SettingFunction {
    /**
     * 屏幕形状
     */
    public int shape;
    /**
     * 圆角
     */
    public int radius;

    /**
     * 颜色  aarrggbb
     */
    public int color;
    /**
     * 屏幕宽度
     */
    public int width;
    /**
     * 屏幕高度
     */
    public int height;

    @Override
    public final int parse(byte[] data) {
        int len = super.parse(data);
        if (len <= 0) return len;

        // A shorter payload leaves every field unchanged.
        if (payload.length >= 7) {
            ByteBuffer buffer = ByteBuffer.wrap(payload);
            shape = buffer.get() & 0xff;
            // Big-endian signed short, so 00 14 gives 20.
            radius = buffer.getShort();
            //color
            byte[] tmpValue = new byte[4];
            buffer.get(tmpValue);
            // The four bytes are taken as alpha, red, green and blue; FF 00 00 FF packs to
            // 0xFF0000FF, opaque blue.
            color = Color.argb(
                    tmpValue[0] & 0xff,
                    tmpValue[1] & 0xff,
                    tmpValue[2] & 0xff,
                    tmpValue[3] & 0xff
            );
            // Width and height are each read only if two bytes remain, so a 9-byte payload sets
            // width but keeps the old height.
            if (buffer.remaining() >= 2) {
                width = buffer.getShort();
            }
            if (buffer.remaining() >= 2) {
                height = buffer.getShort();
            }
        }
        return len;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final String toString() {
        return android.support.v4.media.a_2.o(new StringBuilder("ScreenInfo{shape=").append(shape).append(", radius=")
                .append(radius).append(", color=").append(color).append(", width=").append(width).append(", height="), height, '}');
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);

        dest.writeInt(shape);
        dest.writeInt(radius);
        dest.writeInt(color);
        dest.writeInt(width);
        dest.writeInt(height);
    }

    public ScreenInfo(Parcel in) {
        super(in);
    }

    public ScreenInfo(byte[] data) {
        super(data);
    }

    public static final Creator<ScreenInfo> CREATOR = new SettingCreator(7);
}
