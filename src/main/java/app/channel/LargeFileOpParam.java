/*
 * Encodes a large-file operation as a seven-byte payload: the op code, a short buffer field and an
 * int offset.
 */
package app.channel;

import app.util.HexUtils;
import com.google.zxing.datamatrix.decoder.a_2;

public final class LargeFileOpParam extends a_2 {

    public final short buffer;
    public final int offset;
    public final byte op;

    public LargeFileOpParam(byte op, short buffer, int offset) {
        super(4);
        this.buffer = buffer;
        this.offset = offset;
        this.op = op; // 设置操作类型
    }

    @Override
    public final byte[] e() {
        // Byte 0 holds op, bytes 1-2 buffer and bytes 3-6 offset; each copy takes a fixed count,
        // so the helpers must return at least 2 and 4 bytes.
        byte[] data = new byte[7];
        data[0] = op;
        byte[] bufferBs = HexUtils.shortToBytes(buffer);
        System.arraycopy(bufferBs, 0, data, 1, 2);
        byte[] offsetBs = HexUtils.intToFourBytes(offset);
        System.arraycopy(offsetBs, 0, data, 3, 4);
        return data;
    }

    @Override
    public final String toString() {
        return "LargeFileTransferOpParam{" +
                "buffer=" + buffer +
                ", offset=" + offset +
                ", op=" + op +
                '}';
    }
}
