/*
 * Decodes an erase or read flash request. The inherited parse splits off op, flag and payload, and
 * the first six payload bytes then give a big-endian 4-byte offset and a 2-byte size. The mode
 * field picks which op is accepted and how toString labels the result.
 */
package app.flash.param;

import java.nio.ByteBuffer;

public final class EraseReadParam extends FlashIoCtrlParam {

    public EraseReadParam(int op, int flag, int mode, byte[] payload) {
        super(op, flag, payload);
        this.mode = mode;
    }

    public int offset;

    public int size;

    /**
     * 0：擦除数据
     * 其他：读数据
     */
    public final int mode;

    @Override
    public String toString() {
        switch (mode) {
            case 0:
                return "EraseDataParam{" +
                        "offset=" + offset +
                        ", clusterSize=" + size +
                        '}';
            default:
                return "ReadDataParam{" +
                        "flag=" + flag +
                        ", offset=" + offset +
                        ", size=" + size +
                        '}';
        }
    }

    @Override
    public int parse(byte[] data) {
        int parse = super.parse(data);
        // Erase mode requires only op 0x04, while read mode also needs a positive base result and
        // op 0x01.
        if (mode == 0) {
            // 擦除数据不检查解析结果
            if (op != 0x04) return 0;
        } else {
            if (parse <= 0) {
                return 0;
            }
            if (op != 0x01) return 0;
        }

        // Bytes past the sixth are ignored; a shorter payload returns 0 and leaves offset and size
        // unchanged.
        boolean matches = payload.length >= 6;

        if (matches) {
            ByteBuffer wrap = ByteBuffer.wrap(payload);
            this.offset = wrap.getInt();
            this.size = wrap.getShort();
            return parse;
        } else {
            return 0;
        }

    }
}
