/*
 * Static helpers that convert between bytes and hex strings, MAC strings, unsigned values and
 * big-endian integers, and that set or test single bits. Every multi-byte read and write here puts
 * the most significant byte first. The length-checked readers return -1 on null or short input.
 */
package app.util;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Locale;

public abstract class BytesUtil {
    public static final char[] hexDigits = "0123456789ABCDEF".toCharArray();

    /**
     * Accepts only the uppercase colon form checked by isMacAddress, so lowercase input yields an
     * empty array. Otherwise the six hex pairs parse to six bytes; for example, a string starting
     * "0A:1B" gives 0x0A, 0x1B first.
     */
    public static byte[] toMacBytes(String mac) {
        if (!isMacAddress(mac)) {
            return new byte[0];
        }
        String split = mac.replace(":", "");
        int i = 0;
        byte[] bytes = new byte[split.length() / 2];
        if (bytes.length != 6) {
            return new byte[0];
        }
        while (i < bytes.length) {
            int start = i * 2;
            int end = start + 2;
            if (end <= split.length()) {
                try {
                    bytes[i] = (byte) Integer.valueOf(split.substring(start, end), 16).intValue();
                } catch (Exception e) {
                    e.printStackTrace();
                    return new byte[0];
                }
            }
            i++;
        }
        return bytes;
    }

    public static String toHexString(int maxLength, byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        // Encodes at most maxLength bytes as uppercase pairs with single spaces between them, e.g. {0x0A,
        // 0xFF} -> "0A FF".
        int min = Math.min(bytes.length, maxLength);
        StringBuilder sb = new StringBuilder();
        for (int index = 0; index < min; index++) {
            char[] digits = hexDigits;
            sb.append(digits[(bytes[index] & 255) >> 4]);
            sb.append(digits[bytes[index] & 15]);
            if (index != min - 1) {
                sb.append(" ");
            }
        }
        return sb.toString().trim().toUpperCase(Locale.US);
    }

    /**
     * Null or empty input returns an empty string without calling the length-limited form.
     */
    public static String toHexString(byte[] bytes) {
        return (bytes == null || bytes.length == 0) ? "" : toHexString(bytes.length, bytes);
    }

    public static int toUint16(byte high, byte low) {
        return ((high & 255) << 8) + (low & 255);
    }

    /**
     * Reads length bytes at offset as an unsigned big-endian number. One byte is masked, two go
     * through toUint16, and other lengths are right-aligned into a four-byte word for toInt32, so
     * bytes 01 02 03 give 66051. It returns -1 when the range runs past the array, which callers
     * cannot tell apart from four bytes of FF.
     */
    public static int readUnsigned(int offset, int length, byte[] bytes) {
        if (bytes == null || offset + length > bytes.length) {
            return -1;
        }
        if (length != 1) {
            if (length == 2) {
                return toUint16(bytes[offset], bytes[offset + 1]);
            }
            byte[] word = new byte[4];
            System.arraycopy(bytes, offset, word, 4 - length, length);
            return toInt32(word);
        }
        return bytes[offset] & 255;
    }

    /**
     * Arrays shorter than four bytes give 0; longer arrays use only their first four bytes.
     */
    public static int toInt32(byte[] bytes) {
        return (bytes == null || bytes.length < 4) ? 0 : ((bytes[0] & 255) << 24) | ((bytes[1] & 255) << 16) | ((bytes[2] & 255) << 8) | (bytes[3] & 255);
    }

    public static long readLong(int length, byte[] bytes) {
        // length must be at least 8 and no more than the array length. The value always comes from
        // the first eight bytes, big-endian.
        if (bytes == null || length < 8 || length > bytes.length) {
            return -1L;
        }
        byte[] head = new byte[8];
        System.arraycopy(bytes, 0, head, 0, 8);
        ByteBuffer wrap = ByteBuffer.wrap(head);
        wrap.order(ByteOrder.BIG_ENDIAN);
        return wrap.getLong();
    }

    public static boolean isBitSet(byte value, int bit) {
        // Bit 0 is the least significant bit; for bits 0 to 7, shifting a negative byte
        // arithmetically still yields the right bit.
        return ((value >> bit) & 1) == 1;
    }

    /**
     * Requires exactly 17 characters: positions 2, 5, 8, 11 and 14 must be colons, and every other
     * position must be 0-9 or uppercase A-F.
     */
    public static boolean isMacAddress(String address) {
        if (address == null || address.length() != 17) {
            return false;
        }
        for (int i = 0; i < 17; i++) {
            char charAt = address.charAt(i);
            int pos = i % 3;
            if (pos == 0 || pos == 1) {
                if ((charAt < '0' || charAt > '9') && (charAt < 'A' || charAt > 'F')) {
                    return false;
                }
            } else if (pos == 2 && charAt != ':') {
                return false;
            }
        }
        return true;
    }

    public static String toMacString(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        // An array of any length other than six gives an empty string.
        if (bytes.length == 6) {
            for (int i = 0; i < bytes.length; i++) {
                char[] digits = hexDigits;
                sb.append(digits[(bytes[i] & 255) >> 4]);
                sb.append(digits[bytes[i] & 15]);
                if (i != bytes.length - 1) {
                    sb.append(":");
                }
            }
        }
        return sb.toString();
    }

    public static byte[] hexToBytes(String hex) {
        if (hex == null) {
            return null;
        }
        // The regex strips whitespace, so "0a ff" and "0AFF" both give 0A FF. An odd trailing
        // digit is dropped, and a non-hex pair makes Integer.decode throw.
        String upperCase = hex.trim().replaceAll("\\s*|\\r|\\n|\\t", "").toUpperCase(Locale.US);
        int length = upperCase.length();
        byte[] bytes = new byte[length / 2];
        int i = 0;
        while (i < length / 2) {
            i++;
            int end = i * 2;
            // Shifting left by 24 and then arithmetically right by 24 sign-extends the pair into a
            // byte-sized value.
            bytes[i - 1] = (byte) ((Integer.decode("0x" + upperCase.substring(end - 2, end - 1) + upperCase.substring(end - 1, end)).intValue() << 24) >> 24);
        }
        return bytes;
    }

    public static byte[] shortToBytes(int value) {
        return new byte[]{(byte) ((value >> 8) & 255), (byte) (value & 255)};
    }

    public static byte[] intToBytes(int value) {
        return new byte[]{(byte) ((value >> 24) & 255), (byte) ((value >> 16) & 255), (byte) ((value >> 8) & 255), (byte) (value & 255)};
    }

    public static byte setBitByte(byte value, int bit, boolean set) {
        byte mask = (byte) (1 << bit);
        // mask ^ -1 is the bitwise complement, so only that bit is cleared; for example, clearing
        // bit 1 of 0x07 gives 0x05.
        return set ? (byte) (value | mask) : (byte) (value & (mask ^ -1));
    }

    public static int setBitInt(int value, int bit, boolean set) {
        int mask = 1 << bit;
        return set ? value | mask : value & (mask ^ (-1));
    }
}
