/*
 * Decodes a reply to the query-write-result op 0x08 and, after the base parse, takes a CRC from
 * the first two payload bytes.
 */
package app.flash.param;

import java.nio.ByteBuffer;

public final class QueryWriteResultParam extends FlashIoCtrlParam {

    public QueryWriteResultParam(int op, int flag, byte[] payload) {
        super(op, flag, payload);
    }

    public short crc;

    @Override
    public String toString() {
        return "QueryWriteResultParam{" +
                "flag=" + flag +
                ", crc=" + crc +
                '}';
    }

    @Override
    public int parse(byte[] data) {
        int result = super.parse(data);
        if (result <= 0) {
            return 0;
        }
        if (op != 0x08) return 0;
        // A payload under two bytes still counts as success and leaves crc unchanged; otherwise
        // the bytes are read as a signed big-endian short.
        if (payload.length < 2) {
            return result;
        }
        crc = ByteBuffer.wrap(payload).getShort();
        return result;
    }
}
