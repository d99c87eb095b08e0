/*
 * Holds five alarm-ringtone parameters (an operation, a type, a device, a cluster and a name) and
 * writes them to a Parcel; it does no checking of its own.
 */
package com.jieli.bluetooth.bean.device.alarm;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel2.TypedParcelCreator;

/**
 * 铃声试听参数
 */
public class AuditionParam implements Parcelable {
    public static final Creator<AuditionParam> CREATOR = new TypedParcelCreator(28);
    /**
     * 操作
     */
    public byte operation;
    /**
     * 铃声类型
     */
    public byte type;
    /**
     * 设备
     */
    public byte device;
    /**
     * 铃声簇
     */
    public int cluster;
    /**
     * 铃声名
     */
    public String name;

    public AuditionParam() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel fields must be read back in this same order: three single bytes, then the int
        // cluster, then the name string, which may be null.
        dest.writeByte(this.operation);
        dest.writeByte(this.type);
        dest.writeByte(this.device);
        dest.writeInt(this.cluster);
        dest.writeString(this.name);
    }

    @Override
    public String toString() {
        return "AuditionParam{" +
                "op=" + operation +
                ", type=" + type +
                ", dev=" + device +
                ", cluster=" + cluster +
                ", name='" + name + '\'' +
                '}';
    }
}
