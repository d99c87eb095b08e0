/*
 * Holds a device's storage card states and a reuse flag. The no-argument constructor starts with
 * an empty list, and the Parcel constructor rebuilds an instance from what writeToParcel wrote.
 */
package com.jieli.bluetooth.bean.device.status;

import android.os.Parcel;
import android.os.Parcelable;

import com.jieli.filebrowse.bean.SDCardBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 设备存储信息
 */
public class DevStorageInfo implements Parcelable {
    public static final Creator<DevStorageInfo> CREATOR = new Creator<DevStorageInfo>() {
        @Override
        public DevStorageInfo createFromParcel(Parcel in) {
            return new DevStorageInfo(in);
        }

        @Override
        public DevStorageInfo[] newArray(int size) {
            return new DevStorageInfo[size];
        }
    };
    /**
     * 版本
     */
    public int version;
    /**
     * 设备存储状态
     */
    public final List<SDCardBean> storageStates;
    /**
     * 设备是否重用
     */
    public boolean isDeviceReuse;

    public DevStorageInfo() {
        storageStates = new ArrayList<>();
        isDeviceReuse = false;
    }

    public DevStorageInfo(Parcel in) {
        // Reads the list, then the flag, matching the write order. requireNonNull throws if the
        // parcel held a null list, which keeps the final field non-null. version is not read and
        // stays 0.
        storageStates = Objects.requireNonNull(in.createTypedArrayList(SDCardBean.CREATOR));
        isDeviceReuse = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The list must come first, then the flag as one byte, 1 for true, matching the reading
        // constructor.
        dest.writeTypedList(storageStates);
        dest.writeByte((byte) (isDeviceReuse ? 1 : 0));
    }

    @Override
    public String toString() {
        return "StorageInfo{" +
                "version=" + version +
                ", storageStates=" + storageStates +
                ", isDeviceReuse=" + isDeviceReuse +
                '}';
    }
}
