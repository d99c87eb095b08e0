/*
 * Encodes one byte value as a one-element array, built fresh on each e() call.
 */
package app.channel;

import com.google.zxing.datamatrix.decoder.a_2;

public final class SingleByteParam extends a_2 {

    public final byte value;

    public SingleByteParam(byte value) {
        super(4);
        this.value = value;
    }

    @Override
    public final byte[] e() {
        byte[] data = new byte[1];
        data[0] = value;
        return data;
    }
}
