/*
 * Immutable description of one audio format (identity, sample rate, SDU timing and size, code
 * rate, resend count and latency limits) that moves between components only as a Parcel.
 * writeToParcel and the Parcel constructor are a matched pair: both handle the nine fields in one
 * fixed order. A field added to one must be added at the same position in the other.
 */
package com.jieli.bluetooth.bean.audio;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ParcelCreator;

public class AudioFormat implements Parcelable {
    /**
     * 标识
     */
    public final int id;
    /**
     * 名称
     */
    public final String name;
    /**
     * 采样率
     */
    public final long sampleRate;
    /**
     * Send SDU 之间的间隔时间
     */
    public final int sduInterval;
    /**
     * 单个 Send SDU 数据包大小
     */
    public final int packetLength;
    /**
     * 单个 Send SDU 编码率
     */
    public final double codeRate;
    /**
     * 重发次数
     */
    public final int reSend;
    /**
     * 最大传输延迟时间
     */
    public final int maxTransportLatency;
    /**
     * Presentation Delay
     */
    public final int presentationLatency;

    /**
     * Reads the fields in exactly the sequence writeToParcel writes them. Reordering either side
     * misaligns every value after the change, because a Parcel carries no field names.
     */
    public AudioFormat(Parcel in) {
        id = in.readInt();
        name = in.readString();
        sampleRate = in.readLong();
        sduInterval = in.readInt();
        packetLength = in.readInt();
        codeRate = in.readDouble();
        reSend = in.readInt();
        maxTransportLatency = in.readInt();
        presentationLatency = in.readInt();
    }

    @Override
    public String toString() {
        return "AudioFormat{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", sampleRate=" + sampleRate +
                ", SDUInterval=" + sduInterval +
                ", packetLength=" + packetLength +
                ", codeRate=" + codeRate +
                ", reSend=" + reSend +
                ", maxTransportLatency=" + maxTransportLatency +
                ", presentationLatency=" + presentationLatency +
                '}';
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so the content flags are 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeLong(sampleRate);
        dest.writeInt(sduInterval);
        dest.writeInt(packetLength);
        dest.writeDouble(codeRate);
        dest.writeInt(reSend);
        dest.writeInt(maxTransportLatency);
        dest.writeInt(presentationLatency);
    }

    public static final Creator<AudioFormat> CREATOR = new ParcelCreator(13);
}
