/*
 * Encodes a type byte plus three boolean flags as two bytes.
 */
package app.channel;

import com.google.zxing.datamatrix.decoder.a_2;

public final class FlagsParam extends a_2 {

    public byte type;
    public boolean ready = false;
    public boolean locked = false;
    public boolean verified = false;

    public FlagsParam() {
        super(4);
    }

    @Override
    public final byte[] e() {
        byte[] data = new byte[2];
        data[0] = type;
        // The flags become bits 0, 1 and 2 of the second byte, so ready and verified set gives 1 +
        // 4 = 5.
        data[1] = (byte) ((ready ? 1 : 0) + (locked ? 1 << 1 : 0) + (verified ? 1 << 2 : 0));
        return data;
    }
}
