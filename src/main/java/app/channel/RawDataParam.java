/*
 * Passes a caller-supplied byte array through unchanged; e() returns the very array stored, not a
 * copy.
 */
package app.channel;

import com.google.zxing.datamatrix.decoder.a_2;

public final class RawDataParam extends a_2 {

    public final byte[] data;

    public RawDataParam(byte[] data) {
        super(4);
        this.data = data;
    }

    @Override
    public final byte[] e() {
        return data;
    }

}
