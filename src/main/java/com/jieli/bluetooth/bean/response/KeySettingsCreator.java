/*
 * Rebuilds ADVInfoResponse.KeySettings objects from a Parcel by reading three ints in turn (key
 * number, action, function) and allocates typed arrays for batch unparceling.
 */
package com.jieli.bluetooth.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

public final class KeySettingsCreator implements Parcelable.Creator<ADVInfoResponse.KeySettings> {

    @Override
    public final ADVInfoResponse.KeySettings createFromParcel(Parcel parcel) {
        ADVInfoResponse.KeySettings settings = new ADVInfoResponse.KeySettings();
        // These reads must follow the same order the ints were written in.
        settings.keyNum = parcel.readInt();
        settings.action = parcel.readInt();
        settings.function = parcel.readInt();
        return settings;
    }

    @Override
    public final ADVInfoResponse.KeySettings[] newArray(int size) {
        return new ADVInfoResponse.KeySettings[size];
    }
}
