/*
 * Decodes a bound-device status setting. After SettingFunction splits off the header, a payload of
 * at least 15 bytes yields a code, two 6-byte addresses, an index and an enabled flag, kept
 * together in a DeviceState that is parceled after the inherited fields.
 */
package com.jieli.bluetooth.bean.settings.v0;

import android.os.Parcel;

import app.devicehistory.CommandCodec;

import app.util.BytesUtil;

import app.parcel2.TypedParcelCreator;

/**
 * 绑定设备状态类
 */
public class BoundDeviceState extends SettingFunction {

    /**
     * 设备状态
     */
    public DeviceState state;

    @Override
    public final int parse(byte[] data) {
        int len = super.parse(data);
        // A zero length or an empty payload returns here and keeps the previous state.
        if (len == 0 || payload.length == 0) return len;

        DeviceState tmp = new DeviceState();
        // Layout: byte 0 is the code, bytes 1-6 the address, 7-12 the peer address, 13 the index
        // and 14 the flags. A shorter payload still replaces state with a fresh, unfilled
        // DeviceState.
        if (payload.length >= 15) {
            tmp.code = payload[0] & 0xff;
            byte[] addressBytes = new byte[6];
            System.arraycopy(payload, 1, addressBytes, 0, 6);
            tmp.address = CommandCodec.toMacAddress(addressBytes);
            byte[] peerAddressBytes = new byte[6];
            System.arraycopy(payload, 7, peerAddressBytes, 0, 6);
            tmp.peerAddress = CommandCodec.toMacAddress(peerAddressBytes);
            tmp.index = payload[13] & 0xff;
            // Only bit 0 of byte 14 counts, stored as 1 or 0.
            tmp.enabled = BytesUtil.isBitSet(payload[14], 0) ? 1 : 0;
        }
        state = tmp;
        return len;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final String toString() {
        return "BoundDeviceState{" +
                "state=" + state +
                '}';
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);

        dest.writeParcelable(state, flags);
    }

    public BoundDeviceState(Parcel in) {
        super(in);
    }

    public BoundDeviceState(byte[] data) {
        super(data);
    }

    public static final Creator<BoundDeviceState> CREATOR = new TypedParcelCreator(29);
}
