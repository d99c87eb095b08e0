/*
 * Wraps one int and encodes it as the bytes HexUtils.intToTwoBytes returns for it, which form the
 * whole payload.
 */
package app.channel;

import app.util.HexUtils;
import com.google.zxing.datamatrix.decoder.a_2;

public final class IntValueParam extends a_2 {

    public final int value;

    public IntValueParam(int value) {
        super(4);
        this.value = value;
    }


    @Override
    public final byte[] e() {
        return HexUtils.intToTwoBytes(value);
    }
}
