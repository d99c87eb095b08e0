/*
 * Reads a brightness level as the unsigned first payload byte once SettingFunction has decoded the
 * header, and parcels it after the inherited fields.
 */
package com.jieli.bluetooth.bean.settings.v0;

import android.os.Parcel;

import creator.SettingCreator;

/**
 * 亮度设置
 */
public class BrightnessSetting extends SettingFunction {

    /**
     * 亮度
     */
    public int value;

    @Override
    public final int parse(byte[] data) {
        int len = super.parse(data);
        if (len == 0 || payload.length == 0) return len;

        // Only the first byte is used, so 0xC8 gives 200. An empty payload returns earlier and
        // keeps the previous value.
        value = payload[0] & 0xff;
        return len;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final String toString() {
        return android.support.v4.media.a_2.o(new StringBuilder("BrightnessSetting{value="), value, '}');
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);

        dest.writeInt(value);
    }

    public BrightnessSetting(Parcel in) {
        super(in);
    }

    public BrightnessSetting(byte[] data) {
        super(data);
    }

    public static final Creator<BrightnessSetting> CREATOR = new SettingCreator(0);
}
