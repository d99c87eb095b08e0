/*
 * Auracast transmitter configuration (broadcast name, audio format code, encryption settings and
 * transmit power), filled from TLV bytes by parseData and written to a Parcel. Encryption settings
 * are created the first time a type 0x03 item is seen and then updated in place. Because the field
 * initialisers run in both constructors, the int constructor leaves the same values as the no-arg
 * one.
 */
package com.jieli.bluetooth.bean.auracast.transmitter;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel2.TypedParcelCreator;
import tlv.TlvItem;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;

/**
 * Auracast 发射器设置类
 *
 */
public class TransmitterSettings implements Parcelable {
    public String broadcastName = null; // 广播名称
    public int audioFormat = 0x00; // 音频格式
    public EncryptionSettings encryptionSettings = null; // 加密设置
    public int transmitPower; // 发射功率

    public TransmitterSettings() {
    }

    /**
     * Returns the summed value lengths of the accepted items. It returns 0 for input under 2
     * bytes, no items, or a required item that is too short. Unknown types add nothing to the
     * count.
     */
    public int parseData(byte[] data) {
        if (data == null || data.length < 2) return 0;
        ArrayList<TlvItem> tlvList = TlvItem.parseList(data);
        if (tlvList.isEmpty()) return 0;
        int used = 0;
        for (TlvItem tlv : tlvList) {
            byte[] value = tlv.value;
            switch (tlv.type) {
                case 0x01:
                    try {
                        // A null value makes the String constructor throw, which ends parsing with
                        // 0; the name is decoded with the platform default charset.
                        broadcastName = new String(value);
                    }catch (Exception e){
                        return 0;
                    }
                    break;
                case 0x02:
                    if (value == null || value.length < 1) return 0;
                    audioFormat = value[0] & 0xff;
                    break;
                case 0x03:
                    if (encryptionSettings == null) encryptionSettings = new EncryptionSettings();
                    EncryptionSettings settings = encryptionSettings;
                    int position;
                    if (value != null && value.length >= 1) {
                        ByteBuffer buffer = ByteBuffer.wrap(value).order(ByteOrder.LITTLE_ENDIAN);
                        // Only a first byte of exactly 1 enables encryption. The code is
                        // overwritten only when at least 16 more bytes follow, so a value of {1}
                        // alone keeps the previous code.
                        settings.isEnable = (buffer.get() & 0xff) == 1;
                        if (buffer.remaining() >= 16) {
                            buffer.get(settings.broadcastCode);
                        }
                        position = buffer.position();
                    } else {
                        position = 0;
                    }
                    // An empty or missing value is skipped without counting, although the settings
                    // object has already been created.
                    if (position <= 0) continue;
                    break;
                case 0x04:
                    if (value == null || value.length < 1) return 0;
                    transmitPower = value[0] & 0xff;
                    break;
                default:
                    continue;
            }
            used += value == null ? 0 : value.length;
        }

        return used;
    }

    @Override
    public String toString() {
        return "TransmitterSettings{" +
                "broadcastName='" + broadcastName + '\'' +
                ", audioFormat=" + audioFormat +
                ", encryptionSettings=" + encryptionSettings +
                ", transmitPower=" + transmitPower +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.broadcastName);
        dest.writeInt(this.audioFormat);
        // Null settings are written as a null parcelable entry.
        dest.writeParcelable(this.encryptionSettings, flags);
        dest.writeInt(this.transmitPower);
    }

    // 不设默认值的构造
    public TransmitterSettings(int i) {
    }

    public static final Parcelable.Creator<TransmitterSettings> CREATOR = new TypedParcelCreator(1);
}
