/*
 * Encodes a transfer window as ten bytes: an enable flag, a start address, a mode byte and a
 * length.
 */
package app.channel;

import app.util.HexUtils;
import com.google.zxing.datamatrix.decoder.a_2;

public final class TransferInfoParam extends a_2 {

    public final int startAddr;
    public final byte mode;
    public final int length;
    public final boolean enable;

    public TransferInfoParam(int startAddr, byte mode, int length, boolean enable) {
        super(4);
        this.startAddr = startAddr;
        this.mode = mode;
        this.length = length;
        this.enable = enable;
    }

    @Override
    public final byte[] e() {
        // Byte 0 is 1 or 0 for enable, bytes 1-4 hold startAddr, byte 5 holds mode and bytes 6-9
        // hold length.
        byte[] data = new byte[10];
        data[0] = (byte) (enable ? 1 : 0);
        byte[] startBs = HexUtils.intToFourBytes(startAddr);
        System.arraycopy(startBs, 0, data, 1, 4);
        data[5] = mode;
        byte[] lenBs = HexUtils.intToFourBytes(length);
        System.arraycopy(lenBs, 0, data, 6, 4);
        return data;
    }
}
