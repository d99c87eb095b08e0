/*
 * Holds one chunk of audio with its type, sample rate, format and channel, and writes all five
 * fields to a Parcel. Equality and hashing look only at the four int fields, so chunks with the
 * same settings but different bytes count as equal.
 */
package com.jieli.bluetooth.bean.device.voice;

import creator.BeanParcelCreator;

import android.os.Parcel;
import android.os.Parcelable;

import app.util.BytesUtil;

/**
 * 语音数据
 */
public class VoiceData implements Parcelable {
    public static final Creator<VoiceData> CREATOR = new BeanParcelCreator(1);
    /**
     * 数据类型
     */
    public int dataType;
    /**
     * 音频数据
     */
    public byte[] data;
    /**
     * 采样率
     */
    public int sampleRate;
    /**
     * 格式
     */
    public int format;
    /**
     * 通道
     */
    public int channel;

    public VoiceData() {
    }

    @Override
    public boolean equals(Object obj) {
        // A null or non-VoiceData argument fails this test and gives false; subclass instances
        // pass it.
        if (obj instanceof VoiceData) {
            VoiceData voiceData = (VoiceData) obj;
            if (dataType == voiceData.dataType &&
                    sampleRate == voiceData.sampleRate &&
                    format == voiceData.format &&
                    channel == voiceData.channel) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // This sums the same four fields that equals compares, so equal objects hash alike.
        // Different mixes can collide: type 1, rate 16000, format 0, channel 1 and type 0, rate
        // 16000, format 1, channel 1 both give 16002.
        return dataType + sampleRate + format + channel;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.dataType);
        dest.writeByteArray(this.data);
        dest.writeInt(this.sampleRate);
        dest.writeInt(this.format);
        dest.writeInt(this.channel);
    }

    @Override
    public String toString() {
        return "VoiceData{" +
                "dataType=" + dataType +
                ", data=" + BytesUtil.toHexString(data) +
                ", sampleRate=" + sampleRate +
                ", format=" + format +
                ", channel=" + channel +
                '}';
    }
}
