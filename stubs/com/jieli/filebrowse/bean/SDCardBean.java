// Stand-in for the RCSP SDK's storage description (SDK not served): one storage of the device (index, type, name, online).
package com.jieli.filebrowse.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class SDCardBean implements Parcelable {
    public static final int INDEX_FLASH = 3;
    public static final int INDEX_EMMC = 5;

    public int index;
    public int type;
    public String name;
    public boolean online;

    public SDCardBean() {
    }

    public SDCardBean(int index, int type, String name, boolean online) {
        this.index = index;
        this.type = type;
        this.name = name;
        this.online = online;
    }

    protected SDCardBean(Parcel in) {
        index = in.readInt();
        type = in.readInt();
        name = in.readString();
        online = in.readByte() != 0;
    }

    public static final Creator<SDCardBean> CREATOR = new Creator<SDCardBean>() {
        @Override
        public SDCardBean createFromParcel(Parcel in) {
            return new SDCardBean(in);
        }

        @Override
        public SDCardBean[] newArray(int size) {
            return new SDCardBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(index);
        dest.writeInt(type);
        dest.writeString(name);
        dest.writeByte((byte) (online ? 1 : 0));
    }

    @Override
    public String toString() {
        return "SDCardBean{index=" + index + ", type=" + type + ", name=" + name + ", online=" + online + '}';
    }
}
