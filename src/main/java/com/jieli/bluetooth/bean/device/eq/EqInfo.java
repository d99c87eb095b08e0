/*
 * Holds one equalizer setting (a mode, raw parameter bytes, the band frequency list with its
 * count, and a dynamic flag) and writes them to a Parcel.
 */
package com.jieli.bluetooth.bean.device.eq;

import android.os.Parcel;
import android.os.Parcelable;

import app.util.BytesUtil;

import ble.uuid.BleUuids;

import java.util.Arrays;

import parcel.IndexedParcelCreator;

/**
 * eq信息
 */
public class EqInfo implements Parcelable {
    public static final Creator<EqInfo> CREATOR = new IndexedParcelCreator(17);
    /**
     * 模式
     */
    public int mode;
    /**
     * 动态EQ
     */
    public boolean dynamic;
    /**
     * EQ参数:
     * 耳机EQ参数结构
     */
    public byte[] value;
    /**
     * 频率列表
     */
    public int[] freqs;
    /**
     * 频率个数
     */
    public int freqCount;

    public EqInfo() {
        // Defaults to mode 0, ten zero bytes and the shared octave-band frequency array.
        this(new byte[10], BleUuids.octaveBandFrequencies, 0);
    }

    public EqInfo(byte[] value, int[] freqs, int mode) {
        this.mode = mode;
        this.value = value;
        this.freqs = freqs;
        // Arrays are stored by reference, not copied; freqCount follows freqs.length and is 0 for
        // a null list.
        this.freqCount = freqs == null ? 0 : freqs.length;
    }

    /**
     * 不初始化任何字段
     */
    public EqInfo(int i) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.mode);
        dest.writeByteArray(this.value);
        dest.writeIntArray(this.freqs);
        // dynamic is written after the two arrays and before freqCount, so a reader must follow
        // this exact order.
        dest.writeByte((byte) (this.dynamic ? 1 : 0));
        dest.writeInt(this.freqCount);
    }

    @Override
    public String toString() {
        return "EqInfo{" +
                "mode=" + mode +
                ", dynamic=" + dynamic +
                ", value=" + BytesUtil.toHexString(value) +
                ", freqs=" + Arrays.toString(freqs) +
                '}';
    }
}
