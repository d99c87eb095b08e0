/*
 * Encodes a type, sub-type and index as three bytes in that order; each is stored final at
 * construction and copied into a new array on every e() call.
 */
package app.channel;

import com.google.zxing.datamatrix.decoder.a_2;

public final class TripleByteParam extends a_2 {

    public final byte type;
    public final byte subType;
    public final byte index;


    public TripleByteParam(byte type, byte subType, byte index) {
        super(4);
        this.type = type;
        this.subType = subType;
        this.index = index;
    }

    @Override
    public final byte[] e() {
        byte[] data = new byte[3];
        data[0] = type;
        data[1] = subType;
        data[2] = index;
        return data;
    }
}
