/*
 * After the base parse, rejects a non-empty payload shorter than 4 bytes with -1; otherwise the
 * base result is returned unchanged.
 */
package protocol.packet;

import app.util.BytesUtil;

import com.journeyapps.barcodescanner.r_2;

public final class TextPacket extends r_2 {
    public TextPacket(byte abyte0[], int i) {
        super(abyte0, i);
    }

    @Override
    public final int b(byte abyte0[]) {
        int result = super.b(abyte0);
        if (result > 0 && c != null && c.length != 0) {
            // E.g. a 3-byte payload returns -1 even though the base parse succeeded, while an
            // empty payload passes through with the base result.
            if (c.length < 4) {
                return -1;
            }
            BytesUtil.readLong(4, c);
            if (c.length > 4) {
                try {
                    String text = new String(c, 4, c.length - 4);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }
}
