/*
 * Rebuilds ADVInfoResponse.LedSettings objects from a Parcel by reading two ints, scene then
 * effect, and supplies typed arrays for batch unparceling.
 */
package com.jieli.bluetooth.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

public final class LedSettingsCreator implements Parcelable.Creator<ADVInfoResponse.LedSettings> {

    @Override
    public final ADVInfoResponse.LedSettings createFromParcel(Parcel parcel) {
        ADVInfoResponse.LedSettings settings = new ADVInfoResponse.LedSettings();
        // Scene is read before effect to match the write order.
        settings.scene = parcel.readInt();
        settings.effect = parcel.readInt();
        return settings;
    }

    @Override
    public final ADVInfoResponse.LedSettings[] newArray(int size) {
        return new ADVInfoResponse.LedSettings[size];
    }
}
