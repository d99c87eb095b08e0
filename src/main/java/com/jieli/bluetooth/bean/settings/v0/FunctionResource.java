/*
 * Decodes a function-resource setting. The first payload byte is a sub-function, and any bytes
 * after it describe a resource with an id, size, type and a length-prefixed name. Both values are
 * parceled after the inherited SettingFunction fields.
 */
package com.jieli.bluetooth.bean.settings.v0;

import android.os.Parcel;

import app.util.BytesUtil;

import creator.SettingCreator;

/**
 * 功能资源
 */
public class FunctionResource extends SettingFunction {
    /**
     * 子功能
     */
    public int subFunction;
    /**
     * 资源信息
     */
    public ResourceInfo resourceInfo;

    @Override
    public final int parse(byte[] data) {
        int len = super.parse(data);
        if (len == 0 || payload.length == 0) return len;

        subFunction = payload[0] & 0xff;
        // A one-byte payload sets only subFunction and leaves resourceInfo as it was.
        if (payload.length > 1) {
            byte[] tmpValue = new byte[payload.length - 1];
            System.arraycopy(payload, 1, tmpValue, 0, tmpValue.length);
            ResourceInfo tmp = new ResourceInfo();
            // Needs a 12-byte header: id at offset 0 (4 bytes), size at 4 (4), type at 8 (2) and
            // name length at 10 (2). Fewer bytes store an empty ResourceInfo.
            if (tmpValue.length >= 12) {
                tmp.id = BytesUtil.readUnsigned(0, 4, tmpValue);
                tmp.size = BytesUtil.readUnsigned(4, 4, tmpValue);
                tmp.type = (short) BytesUtil.readUnsigned(8, 2, tmpValue);
                int nameLen = BytesUtil.readUnsigned(10, 2, tmpValue);
                // The name is taken only when it fits. With 20 bytes after the sub-function, a
                // nameLen of 8 gives 12+8=20 and is accepted, while 9 sets an empty name.
                if (12 + nameLen <= tmpValue.length) {
                    try {
                        // Decoded with the platform default charset.
                        tmp.name = new String(tmpValue, 12, nameLen);
                    } catch (Exception e) {
                        e.printStackTrace();
                        tmp.name = "";
                    }
                } else {
                    tmp.name = "";
                }
            }
            resourceInfo = tmp;
        }
        return len;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final String toString() {
        return "FunctionResource{" +
                "subFunction=" + subFunction +
                ", resourceInfo=" + resourceInfo +
                '}';
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);

        dest.writeInt(subFunction);
        dest.writeParcelable(resourceInfo, flags);
    }

    public FunctionResource(Parcel in) {
        super(in);
    }

    public FunctionResource(byte[] data) {
        super(data);
    }

    public static final Creator<FunctionResource> CREATOR = new SettingCreator(3);
}
