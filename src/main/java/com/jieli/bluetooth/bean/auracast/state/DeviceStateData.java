/*
 * Device state, currently only the login state, read from a length-prefixed TLV block and passed
 * on as a Parcel. The value -1 from the no-arg constructor means no state has been parsed yet.
 */
package com.jieli.bluetooth.bean.auracast.state;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ParcelCreator;
import tlv.TlvItem;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;

/**
 * 设备的状态数据信息
 *
 */
public class DeviceStateData implements Parcelable {
    public int loginState; // 设备当前登录状态

    public DeviceStateData() {
        loginState = -1;
    }

    /**
     * Returns the bytes consumed: one length byte plus that many bytes. Data {5, …} with at least
     * 5 bytes after the prefix returns 6, while a prefix larger than what follows returns 0.
     * Unknown TLV types are ignored, and an empty item list still returns the consumed count.
     */
    public int parseData(byte[] data) {
        if (data == null || data.length < 1) return 0;
        ByteBuffer buffer = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
        int length = buffer.get() & 0xff;
        if (length > buffer.remaining()) return 0;
        byte[] lv = new byte[length];
        buffer.get(lv);
        ArrayList<TlvItem> tlvList = TlvItem.parseList(lv);
        if (tlvList.isEmpty()) return buffer.position();
        for (TlvItem tlv : tlvList) {
            byte[] value = tlv.value;
            switch (tlv.type) {
                case 0x01:
                    if (value == null || value.length < 1) return 0;
                    loginState = value[0] & 0xff;
                    break;
            }
        }
        return buffer.position();
    }

    @Override
    public String toString() {
        return "StatusInfo{" +
                "loginState=" + loginState +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.loginState);
    }

    // 不设默认值的构造
    public DeviceStateData(int i) {
    }

    public static final Creator<DeviceStateData> CREATOR = new ParcelCreator(23);
}
