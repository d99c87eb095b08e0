/*
 * Converts between bytes, integers, hex text and bit strings, always with the most significant
 * byte first. hexPairToByte builds on hexCharToBits, while bytesToHex and macToString both index
 * the shared HEX_DIGITS table. readIntAt picks bytesToInt or twoBytesToInt by size.
 */
package app.util;

import android.text.TextUtils;

import java.util.Locale;

public abstract class HexUtils {
    public static final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();

    /**
     * Maps one hex digit to its four-character binary form; letters match in either case, and any
     * other character returns an empty string, which hexPairToByte treats as an absent digit.
     */
    public static String hexCharToBits(char c) {
        if (c == '0') {
            return "0000";
        }
        if (c == '1') {
            return "0001";
        }
        if (c == '2') {
            return "0010";
        }
        if (c == '3') {
            return "0011";
        }
        if (c == '4') {
            return "0100";
        }
        if (c == '5') {
            return "0101";
        }
        if (c == '6') {
            return "0110";
        }
        if (c == '7') {
            return "0111";
        }
        if (c == '8') {
            return "1000";
        }
        if (c == '9') {
            return "1001";
        }
        if (c == 'A' || c == 'a') {
            return "1010";
        }
        if (c == 'B' || c == 'b') {
            return "1011";
        }
        if (c == 'C' || c == 'c') {
            return "1100";
        }
        if (c == 'D' || c == 'd') {
            return "1101";
        }
        if (c == 'E' || c == 'e') {
            return "1110";
        }
        if (c == 'F' || c == 'f') {
            return "1111";
        }
        return "";
    }

    /**
     * Converts the first length bytes to space-separated upper-case pairs, so {0x0A, 0xFF} gives "0A
     * FF". A length above the array length throws.
     */
    public static String bytesToHex(int length, byte[] data) {
        if (data == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) {
            // Masking with 255 stops sign extension, so 0xFF (-1 as a byte) becomes 255, shifts to
            // 15 and prints 'F'.
            sb.append(HEX_DIGITS[(data[i] & 255) >> 4]);
            sb.append(HEX_DIGITS[data[i] & 15]);
            sb.append(" ");
        }
        // trim drops the trailing space after the last pair; a length of 0 gives an empty string.
        return sb.toString().trim().toUpperCase(Locale.US);
    }

    public static String bytesToHex(byte[] data) {
        if (data == null) {
            return "";
        }
        return bytesToHex(data.length, data);
    }

    /**
     * Unsigned big-endian pair, so the result is always in 0..65535; for example 0x01, 0x02 gives
     * 256 + 2 = 258.
     */
    public static int twoBytesToInt(byte high, byte low) {
        return ((high & 255) << 8) + (low & 255);
    }

    /**
     * Reads a big-endian value of size bytes at offset; only sizes 4 and 2 are read, and any other
     * size returns 0.
     */
    public static int readIntAt(int offset, int size, byte[] data) {
        if (size == 4) {
            byte[] bytes = new byte[4];
            // arraycopy throws if offset + 4 runs past the end of data.
            System.arraycopy(data, offset, bytes, 0, size);
            return bytesToInt(bytes);
        } else if (size == 2) {
            return twoBytesToInt(data[offset], data[offset + 1]);
        } else {
            return 0;
        }
    }

    public static int bytesToInt(byte[] data) {
        // Arrays shorter than four bytes give 0; longer ones are read only through index 3.
        if (data.length < 4) {
            return 0;
        }
        // Byte 0 is the most significant, so {0x12, 0x34, 0x56, 0x78} gives 0x12345678; a first
        // byte of 0x80 or more gives a negative int.
        return (data[3] & 255) | ((data[1] & 255) << 16) | ((data[0] & 255) << 24) | ((data[2] & 255) << 8);
    }

    /**
     * Bit 0 is the least significant bit; the shift sign-extends, but only bits 0..7 of the byte
     * can be asked for meaningfully.
     */
    public static boolean isBitSet(byte b, int bit) {
        return ((b >> bit) & 1) == 1;
    }

    public static byte hexPairToByte(char high, char low) {
        String hexCharToBits = hexCharToBits(high);
        String hexCharToBits2 = hexCharToBits(low);
        // An invalid high digit leaves only the low digit's four bits, and an invalid low digit is
        // skipped, so ('A', 'z') yields "1010" and parses as the single nibble 10; two invalid
        // digits return 0.
        if (TextUtils.isEmpty(hexCharToBits)) {
            hexCharToBits = "";
        }
        if (!TextUtils.isEmpty(hexCharToBits2)) {
            hexCharToBits = hexCharToBits.concat(hexCharToBits2);
        }
        if (TextUtils.isEmpty(hexCharToBits)) {
            return 0;
        }
        byte b = 0;
        int length = hexCharToBits.length();
        if (length == 4 || length == 8) {
            if (length == 8) {
                // An 8-bit string with the top bit set is a negative byte
                if (hexCharToBits.charAt(0) == '0') {
                    b = (byte) Integer.parseInt(hexCharToBits, 2);
                } else {
                    // For example "FF" gives "11111111", which is 255, and 255 - 256 = -1.
                    b = (byte) (Integer.parseInt(hexCharToBits, 2) - 256);
                }
            } else {
                b = (byte) Integer.parseInt(hexCharToBits, 2);
            }
        }
        return b;
    }

    /**
     * Index 0 holds the least significant bit, so 0x05 gives {1, 0, 1, 0, 0, 0, 0, 0}.
     */
    public static byte[] byteToBits(byte b) {
        byte[] bits = new byte[8];
        for (int i = 0; i < 8; i++) {
            bits[i] = (byte) (b & 1);
            b = (byte) (b >> 1);
        }
        return bits;
    }

    public static String macToString(byte[] mac) {
        StringBuilder sb = new StringBuilder();
        // Only a 6-byte array produces text, such as "0A:1B:2C:3D:4E:5F"; any other length returns
        // an empty string, and null throws.
        if (mac.length == 6) {
            for (int i = 0; i < mac.length; i++) {
                sb.append(HEX_DIGITS[(mac[i] & 255) >> 4]);
                sb.append(HEX_DIGITS[mac[i] & 15]);
                if (i != mac.length - 1) {
                    sb.append(":");
                }
            }
        }
        return sb.toString();
    }

    /**
     * Keeps only the low 16 bits in big-endian order, so 0x1234 gives {0x12, 0x34} and higher bits
     * are dropped.
     */
    public static byte[] intToTwoBytes(int value) {
        byte[] bytes = new byte[2];
        bytes[1] = (byte) (value & 255);
        bytes[0] = (byte) ((value >> 8) & 255);
        return bytes;
    }

    /**
     * Big-endian layout that bytesToInt reads back to the same value.
     */
    public static byte[] intToFourBytes(int value) {
        byte[] bytes = new byte[4];
        bytes[3] = (byte) (value & 255);
        bytes[2] = (byte) ((value >> 8) & 255);
        bytes[1] = (byte) ((value >> 16) & 255);
        bytes[0] = (byte) ((value >> 24) & 255);
        return bytes;
    }

    public static byte[] shortToBytes(short s) {
        byte[] bytes = new byte[2];
        bytes[1] = (byte) (s & 255);
        bytes[0] = (byte) ((s >> 8) & 255);
        return bytes;
    }
}
