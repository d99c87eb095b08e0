/*
 * Decodes a device report of its Bluetooth links into a list of per-link entries and writes the
 * result to a Parcel. parse reads a leading count byte, then repeats a record of one state byte, a
 * six-byte MAC address and a length-prefixed name until the bytes run out. The stored count is
 * then reset to the number of records actually found.
 */
package com.jieli.bluetooth.bean.device.double_connect;

import android.os.Parcel;
import android.os.Parcelable;

import app.util.DeviceUtils;

import java.util.ArrayList;

import parcel.IndexedParcelCreator;

/**
 * 被连接耳机的启动状态信息
 */
public class ConnectedBtInfo implements Parcelable {
    public static final Creator<ConnectedBtInfo> CREATOR = new IndexedParcelCreator(5);
    /**
     * 连接数
     */
    public int connectionNum;
    /**
     * 耳机蓝牙连接信息列表
     */
    public ArrayList<DeviceBtInfo> mDeviceBtInfoList;

    public ConnectedBtInfo() {

    }

    /**
     * 解析连接状态信息
     * @param data 字节流
     * @return 解析长度
     */
    public int parse(byte[] data) {
        if (data == null || data.length == 0) return 0;

        // Only this byte's presence matters, for the early return below; its value is overwritten
        // by the list size at the end.
        connectionNum = data[0] & 0xff;

        //开始解析蓝牙已连接设备的Mac地址和名字
        if (data.length < 2) {
            connectionNum = 0;
            return 0;
        }

        byte[] btData = new byte[data.length - 1];

        System.arraycopy(data, 1, btData, 0, btData.length);

        mDeviceBtInfoList = new ArrayList<>();

        int cur = 0;
        while (true) {
            // Each pass copies the unread tail, so offsets inside item start at 0 and the MAC
            // always sits at indices 1 to 6.
            byte[] item = new byte[btData.length - cur];
            System.arraycopy(btData, cur, item, 0, item.length);

            int itemOffset = 0;
            DeviceBtInfo info = new DeviceBtInfo();
            // The loop ends once cur reaches the end of btData; every record consumes at least its
            // state byte, so cur always advances.
            if (item.length == 0) break;
            info.connectState = (item[0] & 0xff) == 1;
            itemOffset += 1;
            //mac
            if (itemOffset + 6 <= item.length) {
                byte[] mac = new byte[6];
                System.arraycopy(item, 1, mac, 0, mac.length);
                itemOffset += mac.length;
                info.bluetoothAddress = DeviceUtils.toMacAddress(mac);
            }

            //name：长度字节在名字为空或有效时计入偏移
            if (itemOffset + 1 <= item.length) {
                int nameLen = item[itemOffset] & 0xff;
                if (nameLen == 0) {
                    itemOffset += 1;
                } else if (itemOffset + 1 + nameLen <= item.length) {
                    byte[] name = new byte[nameLen];
                    System.arraycopy(item, itemOffset + 1, name, 0, name.length);
                    itemOffset += 1 + name.length;
                    try {
                        info.bluetoothName = new String(name).trim();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            if (itemOffset == 0) {
                break;
            }
            // For example, bytes 01, 01, six MAC bytes, 03 'a' 'b' 'c' give one connected entry
            // named abc, and cur ends at 11, which counts the bytes after the leading count byte.
            cur += itemOffset;
            mDeviceBtInfoList.add(info);
        }

        connectionNum = mDeviceBtInfoList.size();

        return cur;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.connectionNum);
        dest.writeTypedList(this.mDeviceBtInfoList);
    }

    @Override
    public String toString() {
        return "ConnectedBtInfo{" +
                "connectionNum=" + connectionNum +
                ", mDeviceBtInfoList=" + mDeviceBtInfoList +
                '}';
    }
}
