/*
 * Holds a version read from device bytes: parse takes a two-byte code and builds a dotted name
 * from it, and both fields are then written to a Parcel as name then code.
 */
package com.jieli.bluetooth.bean.device;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel2.TypedParcelCreator;

import java.nio.ByteBuffer;
import java.util.Locale;

/**
 * 版本信息
 */
public class Version implements Parcelable {
    public static final Creator<Version> CREATOR = new TypedParcelCreator(15);
    /**
     * 版本名
     */
    public String versionName;
    /**
     * 版本号
     */
    public int versionCode;

    public Version() {
    }

    /**
     * 字节流转版本类
     */
    public int parse(byte[] data) {
        // Fewer than two bytes leaves both fields unchanged and reports nothing consumed.
        if (data == null || data.length < 2) {
            return 0;
        }
        ByteBuffer buffer = ByteBuffer.wrap(data);
        // This is a big-endian signed read: bytes 0x12 0x34 give 0x1234 (4660), while a first byte
        // with its top bit set gives a negative code.
        versionCode = buffer.getShort();
        versionName = String.format(Locale.ENGLISH, "%d.%d.%d.%d",
                ((versionCode >> 12) & 0x0F),
                ((versionCode >> 8) & 0x0F),
                ((versionCode >> 4) & 0x0F),
                (versionCode & 0x0F));
        // This is always 2 here; bytes after the first two are ignored.
        return buffer.position();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.versionName);
        dest.writeInt(this.versionCode);
    }

    @Override
    public String toString() {
        return "Version{" +
                "versionName='" + versionName + '\'' +
                ", versionCode=" + versionCode +
                '}';
    }
}
