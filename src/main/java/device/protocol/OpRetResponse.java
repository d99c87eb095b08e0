package device.protocol;

import com.arthenica.ffmpegkit.e;

/**
 * Represents a response with an operation code and a return value.
 * Extends {@link e}.
 *
 */
public final class OpRetResponse extends e {
    /**
     * operation code of the response.
     */
    public final byte op;

    /**
     * The return value associated with the response.
     */
    public final byte ret;

    /**
     * Constructs a new OpRetResponse instance.
     *
     * @param op  the operation code
     * @param ret the return value
     */
    public OpRetResponse(byte op, byte ret) {
        // The base value is fixed at 4, as in OpResponse. ret is a signed byte, so values above
        // 127 print as negative.
        super(4);
        this.op = op;
        this.ret = ret;
    }

    @Override
    public final String toString() {
        return "Response{" +
                "op=" + this.op +
                ", ret=" + this.ret +
                '}';
    }
}
