/*
 * Carries five public integers across Android Parcels, and the inline creator rebuilds an instance
 * field by field from what writeToParcel wrote.
 */
package com.jieli.bmp_convert;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 转换结果实体类
 *
 */
public class ConvertResult implements Parcelable {

    public int result;
    public int algorithm;
    public int bufSize;
    public int pixelFormat;
    public int compressMode;
    /**
     * Parcel stores the ints without field names, so reordering either side would silently shift
     * every value into the wrong field.
     */
    public static final Parcelable.Creator<ConvertResult> CREATOR = new Parcelable.Creator<ConvertResult>() {
        @Override
        public ConvertResult createFromParcel(Parcel in) {
            // Reads the five ints in writeToParcel's order.
            ConvertResult r = new ConvertResult();
            r.result = in.readInt();
            r.algorithm = in.readInt();
            r.bufSize = in.readInt();
            r.pixelFormat = in.readInt();
            r.compressMode = in.readInt();
            return r;
        }

        @Override
        public ConvertResult[] newArray(int size) {
            return new ConvertResult[size];
        }
    };

    @Override
    public final int describeContents() {
        // Returns 0 because only plain ints are written, with no file descriptors.
        return 0;
    }

    @Override
    public final String toString() {
        return "ConvertResult{" +
                "result=" + result +
                ", algorithm=" + algorithm +
                ", bufSize=" + bufSize +
                ", pixelFormat=" + pixelFormat +
                ", compressMode=" + compressMode +
                '}';
    }

    /**
     * The order is result, algorithm, bufSize, pixelFormat, compressMode; a new field has to be
     * added at the same position here and in createFromParcel.
     */
    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(result);
        dest.writeInt(algorithm);
        dest.writeInt(bufSize);
        dest.writeInt(pixelFormat);
        dest.writeInt(compressMode);
    }
}
