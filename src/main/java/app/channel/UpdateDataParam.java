/*
 * Carries a raw byte payload for update commands; the type selects how null data is encoded and
 * which variant toString reports.
 */
package app.channel;

import app.util.HexUtils;
import com.google.zxing.datamatrix.decoder.a_2;

public final class UpdateDataParam extends a_2 {
    public final int type;

    public final byte[] data;

    public UpdateDataParam(byte[] data, int type) {
        super(4);
        this.type = type;
        this.data = data;
    }

    @Override
    public final byte[] e() {
        switch (type){
            case 0:
                // Only type 0 swaps null data for an empty array; type 1 and all others return
                // data as stored, null included, without copying it.
                if (data == null) {
                    return new byte[0];
                } else {
                    return data;
                }
            case 1:
                return data;
            default:
                return data;
        }
    }


    @Override
    public String toString() {
        switch (type){
            case 0:
                return "CustomParam{" +
                        "data=" + HexUtils.bytesToHex(data) +
                        '}';
            case 1:
                return "InquireUpdateParam{" +
                        "updateFileFlagData=" + HexUtils.bytesToHex(data) +
                        '}';
            // Types other than 0 and 1 fall back to the superclass text.
            default:
                return super.toString();
        }
    }
}
