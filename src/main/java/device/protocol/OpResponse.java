package device.protocol;

import com.arthenica.ffmpegkit.e;

/**
 * Base class representing a basic response with an operation code.
 *
 * <p>This class serves as a superclass for more specialized response
 * types, encapsulating common fields such as the operation code.
 * </p>
 *
 */
public class OpResponse extends e {
    /**
     * The operation code associated with this response.
     */
    public final byte op;

    /**
     * Constructs a new {@code OpResponse} with the given operation code.
     *
     * @param op the operation code
     */
    public OpResponse(byte op) {
        // Every OpResponse passes 4 to the base class, whatever op is.
        super(4);
        this.op = op;
    }

    @Override
    public String toString() {
        // op is a signed byte, so codes above 127 print as negative numbers.
        return "Response{" +
                "op=" + op +
                '}';
    }
}
