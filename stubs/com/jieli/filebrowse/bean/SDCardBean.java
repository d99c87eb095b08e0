// Stand-in for the RCSP SDK's storage description (SDK not served): one storage of the device: index a, type b, name c, online e, the names the callers read.
package com.jieli.filebrowse.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class SDCardBean implements Parcelable {
    public int a;
    public int b;
    public String c;
    public boolean e;

    public SDCardBean() {
    }

    public SDCardBean(int index, int type, String name, boolean online) {
        this.a = index;
        this.b = type;
        this.c = name;
        this.e = online;
    }

    protected SDCardBean(Parcel in) {
        a = in.readInt();
        b = in.readInt();
        c = in.readString();
        e = in.readByte() != 0;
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
        dest.writeInt(a);
        dest.writeInt(b);
        dest.writeString(c);
        dest.writeByte((byte) (e ? 1 : 0));
    }

    @Override
    public String toString() {
        return "SDCardBean{index=" + a + ", type=" + b + ", name=" + c + ", online=" + e + '}';
    }
}
