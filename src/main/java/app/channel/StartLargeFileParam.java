/*
 * Builds the payload announcing a large-file transfer: total size, a CRC-16 and a hash, in that
 * order.
 */
package app.channel;

import app.util.HexUtils;
import com.google.zxing.datamatrix.decoder.a_2;

public final class StartLargeFileParam extends a_2 {

    public final byte[] hash;
    public final int size;
    public final short crc16;


    public StartLargeFileParam(byte[] hash, int size, short crc16) {
        super(4);
        this.hash = hash;
        this.size = size;
        this.crc16 = crc16;
    }


    @Override
    public final byte[] e() {
        // The length is the hash length plus 6: size fills bytes 0-3, crc16 bytes 4-5, and the
        // hash follows, so a 16-byte hash gives 22 bytes; hash must not be null.
        byte[] data = new byte[hash.length + 6];
        byte[] intToFourBytes = HexUtils.intToFourBytes(size);
        System.arraycopy(intToFourBytes, 0, data, 0, 4);
        byte[] crc16Bs = HexUtils.shortToBytes(crc16);
        System.arraycopy(crc16Bs, 0, data, 4, 2);
        System.arraycopy(hash, 0, data, 6, hash.length);
        return data;
    }


    @Override
    public final String toString() {
        return "StartLargeFileTransferParam{" +
                ", hash='" + HexUtils.bytesToHex(hash) + '\'' +
                ", size=" + size +
                ", crc16=" + crc16 +
                '}' + '\n' + super.toString();
    }
}
