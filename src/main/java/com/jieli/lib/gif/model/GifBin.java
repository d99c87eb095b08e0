/*
 * Holds a named byte payload with width, height, path and a packet flag, offers setters that
 * return this for chaining, and passes itself through Android Parcels.
 */
package com.jieli.lib.gif.model;

import android.os.Parcel;
import android.os.Parcelable;

public class GifBin implements Parcelable {
    private int width;
    private int height;
    private byte[] data;
    private String name;
    private String path;
    private boolean isPacket;

    public GifBin() {
    }

    /**
     * Reads in writeToParcel's order: name, width, height, data, path, then the packet flag stored
     * as an int, where only 1 means true.
     */
    public GifBin(Parcel in) {
        name = in.readString();
        width = in.readInt();
        height = in.readInt();
        // createByteArray returns null when a null array was written, so data can still be null
        // after a round trip.
        data = in.createByteArray();
        path = in.readString();
        isPacket = (in.readInt() == 1);
    }

    public static final Creator<GifBin> CREATOR = new Creator<GifBin>() {
        @Override
        public GifBin createFromParcel(Parcel in) {
            return new GifBin(in);
        }

        @Override
        public GifBin[] newArray(int size) {
            return new GifBin[size];
        }
    };

    public byte[] getData() {
        return data;
    }

    public int getHeight() {
        return height;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public int getWidth() {
        return width;
    }

    public boolean isPacket() {
        return isPacket;
    }

    /**
     * Stores the array reference itself without copying, so later changes to the caller's array
     * show through getData.
     */
    public GifBin setData(byte[] data) {
        this.data = data;
        return this;
    }

    public GifBin setHeight(int height) {
        this.height = height;
        return this;
    }

    public GifBin setName(String name) {
        this.name = name;
        return this;
    }

    public GifBin setPacket(boolean packet) {
        isPacket = packet;
        return this;
    }

    public GifBin setPath(String path) {
        this.path = path;
        return this;
    }

    public GifBin setWidth(int width) {
        this.width = width;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "GifBin{" +
                "name='" + name + '\'' +
                ", width=" + width +
                ", height=" + height +
                ", data=" + (null == data ? 0 : data.length) +
                ", path='" + path + '\'' +
                ", isPacket=" + isPacket +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeByteArray(data);
        dest.writeString(path);
        // The flag is stored as an int, 1 or 0, to match the == 1 check in the Parcel constructor.
        dest.writeInt(isPacket ? 1 : 0);
    }
}
