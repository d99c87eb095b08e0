/*
 * Base holder for a device setting packet: the first byte becomes an unsigned version and the
 * remaining bytes are copied into data. The pair can be written to a Parcel and read back.
 * Subclasses extend parse to decode data further.
 */
package com.jieli.bluetooth.bean.settings;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel2.TypedParcelCreator;

/**
 * 设置项数据
 */
public class SettingData implements Parcelable {
    /**
     * 设置项版本号
     */
    public int version;
    /**
     * 设置项数据
     */
    public byte[] data;

    public SettingData(Parcel in) {
        version = in.readInt();
        // Reads in the same order writeToParcel writes: the version int, then the byte array.
        data = in.createByteArray();
    }

    public SettingData(byte[] data) {
        parse(data);
    }

    /**
     * 解析数据
     * @param data 需要解析的数据
     * @return 解析的数据长度
     */
    public int parse(byte[] data) {
        // Null or empty input leaves version and data unchanged and returns 0, which subclasses
        // treat as nothing parsed.
        if (data == null || data.length == 0) return 0;
        // Masking maps the signed byte to 0-255, so 0xFF yields 255 instead of -1.
        version = data[0] & 0xff;
        if (data.length > 1) {
            this.data = new byte[data.length - 1];
            System.arraycopy(data, 1, this.data, 0, this.data.length);
        } else {
            this.data = new byte[0];
        }
        // Returns the whole input length, version byte included; a 5-byte packet stores 4 data
        // bytes and returns 5.
        return data.length;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(version);
        dest.writeByteArray(data);
    }

    /**
     * 序列化对象创建器
     */
    public static final Creator<SettingData> CREATOR = new TypedParcelCreator(16);

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("SettingData{version=").append(version).append(", data=");
        return com.dalvetro.nebulabuds.tool.PZHttpUtil.PZHttpTools.appendBytes(data, builder, '}');
    }
}
