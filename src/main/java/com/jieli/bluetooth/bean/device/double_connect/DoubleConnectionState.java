/*
 * Holds a version, an on/off switch and a Bluetooth address and writes them to a Parcel; it only
 * stores data.
 */
package com.jieli.bluetooth.bean.device.double_connect;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.IndexedParcelCreator;

/**
 * 后台连接状态信息
 */
public class DoubleConnectionState implements Parcelable {
    public static final Creator<DoubleConnectionState> CREATOR = new IndexedParcelCreator(7);
    /**
     * 版本
     */
    public int version;
    /**
     * 开关
     */
    public boolean isOn;
    /**
     * 蓝牙地址
     */
    public String btAddress;

    public DoubleConnectionState() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.version);
        // The switch goes out as one byte, 1 for on and 0 for off, between the version int and the
        // address string, and a reader must read them in that order.
        dest.writeByte((byte) (this.isOn ? 1 : 0));
        dest.writeString(this.btAddress);
    }

    @Override
    public String toString() {
        return "DoubleConnectionState{" +
                "version=" + version +
                ", isOn=" + isOn +
                ", btAddress='" + btAddress + '\'' +
                '}';
    }
}
