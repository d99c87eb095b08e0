/*
 * After the base parse succeeds with a non-empty c, splits it into an unsigned sequence number
 * from the first byte and a copy of the remaining bytes in data.
 */
package protocol.packet;

import com.journeyapps.barcodescanner.r_2;
import com.dalvetro.nebulabuds.tool.PZHttpUtil.PZHttpTools;

public final class MessageData extends r_2 {
    public byte[] data;
    public int seq;

    public MessageData(byte abyte0[], int i) {
        super(abyte0, i);
    }

    @Override
    public final int b(byte abyte0[]) {
        // Reset first, so a failed or empty parse leaves seq -1 and empty data instead of values
        // from an earlier call.
        seq = -1;
        data = new byte[0];
        int result = super.b(abyte0);
        if (result > 0 && c != null && c.length != 0) {
            seq = c[0] & 0xff;
            // E.g. c = {5, 7, 8} gives seq 5 and data {7, 8}; a one-byte c sets only seq.
            if (c.length > 1) {
                data = new byte[c.length - 1];
                System.arraycopy(c, 1, data, 0, data.length);
            }
        }
        return result;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("MessageData{seq=").append(seq).append(", data=");
        return PZHttpTools.appendBytes(data, builder, '}');
    }
}
