package device.protocol;

import param.ByteArrayParam;

/**
 * A class that represents a byte array request command.
 * This class extends the {@link ByteArrayParam} class to encapsulate a byte array
 * along with an index.
 */
public final class ByteArrayRequest extends ByteArrayParam {

    /**
     * Constructs a new instance of {@code ByteArrayRequest} with the specified byte array
     * and index.
     *
     * @param bytes the byte array to be encapsulated in the request
     * @param start the index passed on with the byte array
     */
    public ByteArrayRequest(byte[] bytes, int start) {
        // Adds nothing to ByteArrayParam. The array and index are passed on as given.
        super(bytes, start);
    }
}
