/*
 * Decodes a user profile from bytes: height, weight and birth year as two-byte values through
 * HexUtils, then one byte each for month, day and sex. Each field is read only when enough bytes
 * remain.
 */
package health;

import app.util.HexUtils;

public final class UserInfo2 {

    public short height;

    public short weight;

    public int year;

    public byte month;

    public byte day;

    public byte sex;

    public UserInfo2(byte[] data) {
        if (data == null || data.length == 0) return;
        int index = 0;
        // A single byte skips height; index stays 0, so the next check needs 2 bytes and also
        // fails.
        if (data.length >= 2) {
            // Java evaluates the two index++ arguments left to right, so byte 0 is passed first
            // and byte 1 second; the cast keeps the low 16 bits.
            this.height = (short) HexUtils.twoBytesToInt(data[index++], data[index++]);
        }
        if (data.length >= index + 2) {
            this.weight = (short) HexUtils.twoBytesToInt(data[index++], data[index++]);
        }
        if (data.length >= index + 2) {
            this.year = HexUtils.twoBytesToInt(data[index++], data[index++]);
        }
        if (data.length >= index + 1) {
            // Month, day and sex stay signed bytes.
            this.month = data[index++];
        }
        if (data.length >= index + 1) {
            this.day = data[index++];
        }
        if (data.length >= index + 1) {
            this.sex = data[index];
        }
    }

    @Override public String toString() {
        return "UserInfo{" +
                "height=" + this.height +
                ", weight=" + this.weight +
                ", year=" + this.year +
                ", month=" + this.month +
                ", day=" + this.day +
                ", sex=" + this.sex +
                '}';
    }
}
