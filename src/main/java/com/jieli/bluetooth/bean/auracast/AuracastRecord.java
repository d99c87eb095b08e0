/*
 * Saved Auracast entry pairing a name and a long time value with a broadcast held as JSON text,
 * passed on as a Parcel. parseBroadcast obtains a fresh AuracastBroadcast from that text through
 * GsonConfig.GSON on every call. equals and hashCode rely on it, so records compare by name plus
 * broadcast address rather than by the raw JSON.
 */
package com.jieli.bluetooth.bean.auracast;

import android.os.Parcel;
import android.os.Parcelable;

import app.json2.GsonConfig;
import app.parcel.ParcelCreator;

import com.google.gson.JsonSyntaxException;

import java.util.Objects;

/**
 * Auracast 记录类
 */
public class AuracastRecord implements Parcelable {
    public final String name;
    public final String broadcastJson;
    public final long timestamp;

    public AuracastRecord(Parcel in) {
        // A null name or JSON string in the parcel throws NullPointerException instead of creating
        // a record.
        name = Objects.requireNonNull(in.readString());
        broadcastJson = Objects.requireNonNull(in.readString());
        timestamp = in.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(broadcastJson);
        dest.writeLong(timestamp);
    }

    public static final Creator<AuracastRecord> CREATOR = new ParcelCreator(16);

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        AuracastRecord that = (AuracastRecord) o;
        if (!Objects.equals(this.name, that.name)) return false;
        // When either side's JSON yields no broadcast, the records are unequal even if their text
        // is identical. Only the identity check above makes such a record equal to itself.
        AuracastBroadcast broadcast = parseBroadcast();
        if (broadcast == null) return false;
        AuracastBroadcast thatBroadcast = that.parseBroadcast();
        if (thatBroadcast == null) return false;
        return broadcast.equals(thatBroadcast);
    }

    @Override
    public int hashCode() {
        int result = name.hashCode();
        AuracastBroadcast broadcast = parseBroadcast();
        result = 31 * result + (broadcast == null ? 0 : Objects.hashCode(broadcast.address));
        return result;
    }

    public AuracastBroadcast parseBroadcast() {
        AuracastBroadcast broadcast = null;
        try {
            broadcast = (AuracastBroadcast) GsonConfig.GSON.e(AuracastBroadcast.class, broadcastJson);
            // Every broadcast this method returns has syncState forced to -1, the unknown value.
            if (broadcast != null && broadcast.syncState != -1) {
                broadcast.syncState = -1;
            }
        } catch (JsonSyntaxException e) {
            // A JsonSyntaxException is printed and null is returned.
            e.printStackTrace();
        }
        return broadcast;
    }

    @Override
    public String toString() {
        return GsonConfig.GSON.l(this);
    }
}
