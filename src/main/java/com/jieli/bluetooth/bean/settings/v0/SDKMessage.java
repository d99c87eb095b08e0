/*
 * Decodes the SDK information setting. After SettingFunction splits off the header, it requires
 * function 8, then reads project, product and chip ids and an optional length-prefixed
 * configuration block into an SDKConfigure. All of these are parceled after the inherited fields.
 */
package com.jieli.bluetooth.bean.settings.v0;

import android.os.Parcel;

import app.util.BytesUtil;

import java.nio.ByteBuffer;

import creator.SettingCreator;

/**
 * SDK信息
 */
public class SDKMessage extends SettingFunction {
    /**
     * 项目id
     */
    public int project;
    /**
     * 产品id
     */
    public int product;
    /**
     * 平台id
     */
    public int chip;
    /**
     * sdk配置
     */
    public SDKConfigure configure;

    @Override
    public final int parse(byte[] data) {
        int len = super.parse(data);
        if (len <= 0) return len;

        // Any other function yields -1 instead of the length and leaves project, product and chip
        // unchanged.
        if (function != 8) return -1;
        if (payload.length >= 6) {
            // ByteBuffer reads big-endian by default and getShort is signed, so 00 01 gives 1 and
            // FF FF gives -1.
            ByteBuffer buffer = ByteBuffer.wrap(payload);
            project = buffer.getShort();
            product = buffer.getShort();
            chip = buffer.getShort();

            if (buffer.hasRemaining()) {
                int configureLength = buffer.get() & 0xff;
                // The block is read only when its declared length fits. A declared length of 0
                // still stores a default SDKConfigure.
                if (buffer.remaining() >= configureLength) {
                    byte[] configBytes = new byte[configureLength];
                    buffer.get(configBytes);
                    SDKConfigure configure = new SDKConfigure();
                    if (configureLength != 0) {
                        configure.isSupportGif = BytesUtil.isBitSet(configBytes[0], 0);
                    }
                    this.configure = configure;
                }
            }
        }
        return len;
    }

    @Override
    public final String toString() {
        return android.support.v4.media.a_2.o(new StringBuilder("SDKMessage{project=").append(project).append(", product=")
                .append(product).append(", chip="), chip, '}');
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);

        dest.writeInt(project);
        dest.writeInt(product);
        dest.writeInt(chip);
        dest.writeParcelable(configure, flags);
    }

    public SDKMessage(Parcel in) {
        super(in);
    }

    public SDKMessage(byte[] data) {
        super(data);
    }

    public static final Creator<SDKMessage> CREATOR = new SettingCreator(6);
}
