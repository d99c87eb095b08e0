/*
 * Broadcast encryption switch plus a 16-byte broadcast code. It is written to and read from a
 * Parcel as a flag byte followed by the code array, in that order.
 */
package com.jieli.bluetooth.bean.auracast.transmitter;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel2.TypedParcelCreator;

import java.util.Objects;

/**
 * 加密设置类
 *
 */
public class EncryptionSettings implements Parcelable {
    public boolean isEnable = false;
    public final byte[] broadcastCode;

    public EncryptionSettings() {
        byte[] broadcastCodeByte = new byte[16];
        // The array is final, so the code changes only by writing into it in place, as
        // TransmitterSettings.parseData does.
        broadcastCode = new byte[16];
        System.arraycopy(broadcastCodeByte, 0, broadcastCode, 0, Math.min(16, broadcastCode.length));
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("EncryptionSettings{isEnable=").append(isEnable)
                .append(", broadcastCode=");
        return com.dalvetro.nebulabuds.tool.PZHttpUtil.PZHttpTools.appendBytes(broadcastCode, builder, '}');
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(this.isEnable ? (byte) 1 : (byte) 0);
        dest.writeByteArray(this.broadcastCode);
    }

    public EncryptionSettings(Parcel in) {
        this.isEnable = in.readByte() != 0;
        // A parcel carrying a null array throws NullPointerException. The array length is whatever
        // was written, not forced to 16.
        this.broadcastCode = Objects.requireNonNull(in.createByteArray());
    }

    public static final Parcelable.Creator<EncryptionSettings> CREATOR = new TypedParcelCreator(0);
}
