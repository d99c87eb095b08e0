package health;

/**
 * Helpers for reading single unsigned bytes from a packet.
 */
public abstract class HealthRecordParser extends com.azure.core.util.a_2 {

    /**
     * Read one unsigned byte at {@code index}.
     * Returns 0 if the buffer is too short.
     */
    public static int readUnsignedByte(int index, byte[] data) {
        // data must be non-null and index non-negative, or the array access throws.
        if (index + 1 > data.length) return 0;
        return data[index] & 0xff;
    }

    /**
     * Read one unsigned byte at {@code index}, or return 0 if the buffer is
     * exhausted.
     */
    public static int readUnsignedByteOrZero(int index, byte[] data) {
        // Gives the same result as readUnsignedByte; the mask maps byte -1 to 255.
        return index + 1 <= data.length ? (data[index] & 0xff) : 0;
    }
}
