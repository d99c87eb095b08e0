package app.util;

import android.text.TextUtils;

import java.util.Locale;

public abstract class HexUtils {
    public static final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();

    /**
     * Maps one hex digit of either case to four bits; any other character gives an empty string.
     */
    public static String hexCharToBits(char c) {
        if (c == '0') {
            return "0000".toString();
        }
        if (c == '1') {
            return "0001".toString();
        }
        if (c == '2') {
            return "0010".toString();
        }
        if (c == '3') {
            return "0011".toString();
        }
        if (c == '4') {
            return "0100".toString();
        }
        if (c == '5') {
            return "0101".toString();
        }
        if (c == '6') {
            return "0110".toString();
        }
        if (c == '7') {
            return "0111".toString();
        }
        if (c == '8') {
            return "1000".toString();
        }
        if (c == '9') {
            return "1001".toString();
        }
        if (c == 'A' || c == 'a') {
            return "1010".toString();
        }
        if (c == 'B' || c == 'b') {
            return "1011".toString();
        }
        if (c == 'C' || c == 'c') {
            return "1100".toString();
        }
        if (c == 'D' || c == 'd') {
            return "1101".toString();
        }
        if (c == 'E' || c == 'e') {
            return "1110".toString();
        }
        if (c == 'F' || c == 'f') {
            return "1111".toString();
        }
        return "";
    }

    /**
     * Converts the first i bytes to space-separated upper-case pairs, so {0x0A, 0xFF} gives "0A
     * FF". An i above the array length throws.
     */
    public static String bytesToHex(int i, byte[] bArr) {
        if (bArr == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i2 = 0; i2 < i; i2++) {
            // The & 255 stops sign extension, so a negative byte still indexes 0..15.
            int i3 = (bArr[i2] & 255) >> 4;
            char[] cArr = HEX_DIGITS;
            sb.append(cArr[i3]);
            sb.append(cArr[bArr[i2] & 15]);
            sb.append(" ");
        }
        return sb.toString().trim().toUpperCase(Locale.US);
    }

    public static String bytesToHex(byte[] bArr) {
        if (bArr == null) {
            return "";
        }
        return bytesToHex(bArr.length, bArr);
    }

    /**
     * Big-endian, so (0x12, 0x34) gives 0x1234 = 4660, and the result is always 0..65535.
     */
    public static int twoBytesToInt(byte b, byte b2) {
        return ((b & 255) << 8) + (b2 & 255);
    }

    /**
     * Reads a big-endian value of i2 bytes at offset i; only sizes 4 and 2 are read, and any other
     * size returns 0.
     */
    public static int readIntAt(int i, int i2, byte[] bArr) {
        if (i2 == 4) {
            byte[] bArr2 = new byte[4];
            System.arraycopy(bArr, i, bArr2, 0, i2);
            return bytesToInt(bArr2);
        } else if (i2 == 2) {
            return twoBytesToInt(bArr[i], bArr[i + 1]);
        } else {
            return 0;
        }
    }

    /**
     * Big-endian; arrays shorter than 4 give 0, and bytes past index 3 are ignored.
     */
    public static int bytesToInt(byte[] bArr) {
        if (bArr.length < 4) {
            return 0;
        }
        return (bArr[3] & 255) | ((bArr[1] & 255) << 16) | ((bArr[0] & 255) << 24) | ((bArr[2] & 255) << 8);
    }

    /**
     * b is sign-extended before the shift, so positions 8 and above return the sign bit.
     */
    public static boolean isBitSet(byte b, int i) {
        return ((b >> i) & 1) == 1;
    }

    /**
     * Two valid digits give a full byte, so 'F','0' gives -16. With only one valid digit, its four
     * bits alone are used, and with none the result is 0.
     */
    public static byte hexPairToByte(char c, char c2) {
        String hexCharToBits = hexCharToBits(c);
        String hexCharToBits2 = hexCharToBits(c2);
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
                    // "11110000" parses to 240, and 240 - 256 gives -16.
                    b = (byte) (Integer.parseInt(hexCharToBits, 2) - 256);
                }
            } else {
                b = (byte) Integer.parseInt(hexCharToBits, 2);
            }
        }
        return b;
    }

    /**
     * Index 0 holds the least significant bit.
     */
    public static byte[] byteToBits(byte b) {
        byte[] bArr = new byte[8];
        for (int i = 0; i < 8; i++) {
            bArr[i] = (byte) (b & 1);
            b = (byte) (b >> 1);
        }
        return bArr;
    }

    /**
     * Only a 6-byte array is formatted, as "0A:1B:..."; any other length gives "", and null
     * throws.
     */
    public static String macToString(byte[] bArr) {
        StringBuilder sb = new StringBuilder();
        if (bArr.length == 6) {
            for (int i = 0; i < bArr.length; i++) {
                int i2 = (bArr[i] & 255) >> 4;
                char[] cArr = HEX_DIGITS;
                sb.append(cArr[i2]);
                sb.append(cArr[bArr[i] & 15]);
                if (i != bArr.length - 1) {
                    sb.append(":");
                }
            }
        }
        return sb.toString();
    }

    /**
     * Keeps the low 16 bits in big-endian order, so 258 gives {0x01, 0x02}.
     */
    public static byte[] intToTwoBytes(int i) {
        byte[] bArr = new byte[2];
        bArr[1] = (byte) (i & 255);
        bArr[0] = (byte) ((i >> 8) & 255);
        return bArr;
    }

    /**
     * Big-endian, so 0x01020304 gives {1, 2, 3, 4}.
     */
    public static byte[] intToFourBytes(int i) {
        byte[] bArr = new byte[4];
        bArr[3] = (byte) (i & 255);
        bArr[2] = (byte) ((i >> 8) & 255);
        bArr[1] = (byte) ((i >> 16) & 255);
        bArr[0] = (byte) ((i >> 24) & 255);
        return bArr;
    }

    public static byte[] shortToBytes(short s) {
        byte[] bArr = new byte[2];
        bArr[1] = (byte) (s & 255);
        bArr[0] = (byte) ((s >> 8) & 255);
        return bArr;
    }
}
