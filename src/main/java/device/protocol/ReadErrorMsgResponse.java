package device.protocol;

import com.arthenica.ffmpegkit.e;

/**
 * Response class for error message reading, extending {@link e}.
 * This class holds the size and CRC reported for an error message.
 *
 */
public final class ReadErrorMsgResponse extends e {

    /**
     * The size of the error message payload.
     */
    public int size;

    /**
     * The CRC (Cyclic Redundancy Check) value associated with the payload.
     */
    public short crc;

    /**
     * Returns a string representation of the object.
     *
     * @return a string representation of the object
     */
    @Override
    public final String toString() {
        // This class never sets size or crc. They stay 0 until assigned from outside.
        return "ReadErrorMsgResponse{" +
                "size=" + size +
                ", crc=" + crc +
                '}';
    }

    /**
     * Constructs a new instance of {@link ReadErrorMsgResponse}.
     *
     * @param op the value passed to the base class
     */
    public ReadErrorMsgResponse(int op) {
        // Unlike OpResponse, the base value comes from the caller rather than a fixed 4.
        super(op);
    }
}
