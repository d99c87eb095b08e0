/*
 * Carries SDK capability flags, here a single one telling whether GIF is supported, and writes it
 * to a Parcel as one byte, 1 or 0.
 */
package com.jieli.bluetooth.bean.settings.v0;

import android.os.Parcel;
import android.os.Parcelable;

import creator.SettingCreator;

/**
 * SDK配置
 */
public class SDKConfigure implements Parcelable {
    /**
     * 是否支持gif
     */
    public boolean isSupportGif;

    /**
     * Starts with isSupportGif false; SDKMessage.parse sets it from the configuration block.
     */
    public SDKConfigure() {

    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final String toString() {
        return android.support.v4.media.a_2.u(new StringBuilder("SDKConfigure{isSupportGif="), isSupportGif, '}');
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (isSupportGif ? 1 : 0));
    }

    public static final Creator<SDKConfigure> CREATOR = new SettingCreator(5);
}
