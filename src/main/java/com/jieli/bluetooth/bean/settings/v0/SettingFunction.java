/*
 * Splits a setting packet's data, which is the bytes after the version, into a two-byte function
 * id, a function version, an operation code and the remaining payload that subclasses decode.
 * Parcel writing and the Parcel constructor handle these four fields after SettingData's, in the
 * same order.
 */
package com.jieli.bluetooth.bean.settings.v0;

import android.os.Parcel;

import com.jieli.bluetooth.bean.settings.SettingData;

import app.util.BytesUtil;

import creator.SettingCreator;

/**
 * 函数设置
 */
public class SettingFunction extends SettingData {
    /**
     * 功能标识
     */
    public int function;
    /**
     * 功能版本号
     */
    public int funcVersion;
    /**
     * 操作
     */
    public int op;
    /**
     * 数据. Empty until a packet with more than 4 bytes after the version fills it, so the
     * subclasses can read its length after any parse.
     */
    public byte[] payload = new byte[0];

    @Override
    public int parse(byte[] data) {
        int len = super.parse(data);
        // Zero means nothing was parsed, and the header fields are left as they were.
        if (len <= 0) return len;

        // With fewer than four data bytes the previous function, funcVersion, op and payload are
        // kept.
        if (this.data.length < 4) return len;
        // Unsigned two-byte id read through BytesUtil from offsets 0 and 1.
        function = BytesUtil.readUnsigned(0, 2, this.data);
        funcVersion = this.data[2] & 0xff;
        op = this.data[3] & 0xff;
        // Six data bytes give a 2-byte payload, while exactly four give an empty one.
        if (4 < this.data.length) {
            this.payload = new byte[this.data.length - 4];
            System.arraycopy(this.data, 4, payload, 0, payload.length);
        } else {
            payload = new byte[0];
        }
        return len;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("SettingFunction{function=").append(function).append(", funcVersion=")
                .append(funcVersion).append(", op=").append(op).append(", payload=");
        return com.dalvetro.nebulabuds.tool.PZHttpUtil.PZHttpTools.appendBytes(payload, builder, '}');
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);

        dest.writeInt(function);
        dest.writeInt(funcVersion);
        dest.writeInt(op);
        dest.writeByteArray(payload);
    }

    public SettingFunction(Parcel in) {
        super(in);
        // Read after SettingData's fields, matching the order used by writeToParcel.
        function = in.readInt();
        funcVersion = in.readInt();
        op = in.readInt();
        payload = in.createByteArray();
    }

    public SettingFunction(byte[] data) {
        super(data);
    }

    public static final Creator<SettingFunction> CREATOR = new SettingCreator(8);
}
