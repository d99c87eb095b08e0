/*
 * Encodes device-search settings from five public int fields, which callers fill in after
 * construction, into six bytes.
 */
package app.channel;

import app.util.HexUtils;
import com.google.zxing.datamatrix.decoder.a_2;

public final class SearchDevParam extends a_2 {
    public int searchType;
    public int op;
    public int timeoutSec;
    public int retries;
    public int interval;


    @Override
    public final byte[] e() {
        // Bytes 0-1 hold searchType and op, 2-3 the two-byte timeout, 4 retries and 5 interval;
        // single-byte fields keep only the low 8 bits, so 300 becomes 44.
        byte[] data = new byte[6];
        data[0] = (byte) searchType;
        data[1] = (byte) op;
        byte[] timeOutBs = HexUtils.intToTwoBytes(timeoutSec);
        System.arraycopy(timeOutBs, 0, data, 2, 2);
        data[4] = (byte) retries;
        data[5] = (byte) interval;
        return data;
    }

    @Override
    public final String toString() {
        return "SearchDevParam{" +
                "type=" + searchType +
                ", op=" + op +
                ", timeoutSec=" + timeoutSec +
                "} " + super.toString();
    }

    public SearchDevParam(int value) {
        super(value);
    }
}
