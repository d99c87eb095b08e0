/*
 * Holds what is known about one received Auracast broadcast: name, id, encryption flag, device
 * address, sync state, error code and broadcast code. parseData fills it from a TLV byte payload,
 * and it is passed on as a Parcel. The no-arg constructor marks id, sync state and error code as
 * unknown with -1, while the int constructor leaves Java defaults. Identity is the address alone,
 * because equals and hashCode use only it. Two entries with different names but one address
 * therefore count as the same.
 */
package com.jieli.bluetooth.bean.auracast;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ParcelCreator;
import tlv.TlvItem;
import app.util.BytesUtil;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Objects;

/**
 * AuraCast 广播接收信息
 */
public class AuracastBroadcast implements Parcelable {
    public String broadcastName;
    public int broadcastId;
    public boolean isEncrypted;
    public String address;
    public int syncState;
    public int errorCode;
    public String broadcastCode;

    public AuracastBroadcast() {
        broadcastId = -1;
        isEncrypted = false;
        syncState = -1;
        errorCode = -1;
    }

    /**
     * Returns the sum of the value lengths of the recognised items. It returns 0 when the input is
     * empty, yields no items, or any recognised item is too short or undecodable. Fields set
     * before such a failure keep their new values. Unknown types are skipped via continue and add
     * nothing to the count.
     */
    public int parseData(byte[] data){
        if (data == null || data.length == 0) return 0;
        ArrayList<TlvItem> tlvList = TlvItem.parseList(data);
        if (tlvList.isEmpty()) return 0;
        int used = 0;
        for (TlvItem tlv : tlvList) {
            byte[] value = tlv.value;
            switch (tlv.type) {
                case 0x01:
                    if (value == null || value.length < 4) return 0;
                    // The name must be at least 4 bytes, and only the first 32 are decoded with
                    // the platform default charset. A 40-byte value yields a name from bytes 0 to
                    // 31 but still adds 40 to used.
                    int nameLength = Math.min(value.length, 32);
                    try {
                        broadcastName = new String(value, 0, nameLength);
                    } catch (Exception e) {
                        return 0;
                    }
                    break;
                case 0x02:
                    if (value == null || value.length < 3) return 0;
                    ByteBuffer buffer = ByteBuffer.wrap(value).order(ByteOrder.LITTLE_ENDIAN);
                    byte[] bytes = new byte[4];
                    // Only three bytes are copied, so bytes[3] stays 0 and the id ranges from 0 to
                    // 16777215. For example, value {0x01, 0x02, 0x03} gives 0x030201 = 197121.
                    buffer.get(bytes, 0, 3);
                    // 3 字节小端序转为 int
                    broadcastId = (bytes[3] & 0xff) << 24 | (bytes[2] & 0xff) << 16 | (bytes[1] & 0xff) << 8
                            | bytes[0] & 0xff;
                    break;
                case 0x03:
                    if (value == null || value.length < 1) return 0;
                    // Only bit 0 of the first byte decides encryption; the other bits are ignored.
                    isEncrypted = BytesUtil.isBitSet(ByteBuffer.wrap(value).order(ByteOrder.LITTLE_ENDIAN).get(), 0);
                    break;
                case 0x04:
                    if (value == null || value.length < 6) return 0;
                    bytes = new byte[6];
                    ByteBuffer.wrap(value).order(ByteOrder.LITTLE_ENDIAN).get(bytes);
                    // The first six bytes go to the MAC formatter in their received order; any
                    // extra bytes are still counted.
                    address = BytesUtil.toMacString(bytes);
                    break;
                case 0x05:
                    if (value == null || value.length < 2) return 0;
                    buffer = ByteBuffer.wrap(value).order(ByteOrder.LITTLE_ENDIAN);
                    // Both bytes are read unsigned, giving 0 to 255; toString names sync states 0,
                    // 1 and 2.
                    syncState = buffer.get() & 0xff;
                    errorCode = buffer.get() & 0xff;
                    break;
                case 0x06:
                    if (value == null || value.length < 16) return 0;
                    buffer = ByteBuffer.wrap(value).order(ByteOrder.LITTLE_ENDIAN);
                    bytes = new byte[16];
                    buffer.get(bytes);
                    byte[] dest = new byte[16];
                    System.arraycopy(bytes, 0, dest, 0, Math.min(16, dest.length));
                    // The first 16 bytes are stored as a hex string; bytes beyond 16 are ignored
                    // but still counted in used.
                    broadcastCode = BytesUtil.bytesToHex(dest);
                    break;
                default:
                    continue;
            }
            used += value == null ? 0 : value.length;
        }
        return used;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null || getClass() != o.getClass()) return false;
        AuracastBroadcast that = (AuracastBroadcast) o;
        return Objects.equals(address, that.address);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(address);
    }

    @Override
    public String toString() {
        return "AuracastBroadcast{" +
                "broadcastName='" + broadcastName + '\'' +
                ", broadcastID=" + broadcastId +
                ", isEncrypted=" + isEncrypted +
                ", address='" + address + '\'' +
                ", syncState=" + (switch (syncState) {
                                    case 0 -> "STATE_IDLE(0)";
                                    case 1 -> "STATE_SYNCING(1)";
                                    case 2 -> "STATE_SYNC_OK(2)";
                                    case -1 -> "STATE_UNKNOWN(-1)";
                                    default -> "UNKNOWN_SYNC_STATE(" + syncState + ")";
                                }) +
                ", errorCode=" + errorCode +
                ", \nbroadcastCode=" + broadcastCode +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(broadcastName);
        dest.writeInt(broadcastId);
        // The flag is written as a single byte, 1 for true and 0 for false.
        dest.writeByte((byte) (isEncrypted ? 1 : 0));
        dest.writeString(address);
        dest.writeInt(syncState);
        dest.writeInt(errorCode);
        dest.writeString(broadcastCode);
    }

    // 不设默认值的构造
    public AuracastBroadcast(int i) {
    }

    public static final Creator<AuracastBroadcast> CREATOR = new ParcelCreator(15);
}
