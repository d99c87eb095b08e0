/*
 * Data-transfer request; the constructor fills only the inherited op and payload, so type, seq,
 * offset, len, crc and data keep their defaults until assigned.
 */
package command;

import app.util.BytesUtil;

public final class DataTransferParam extends BaseParam {
    public int type;
    public boolean isEnd;
    public int seq;
    public int len;
    public int offset;
    public short crc;
    public byte[] data;

    public DataTransferParam(byte[] data) {
        super(data);
    }

    @Override
    public final String toString() {
        return "DataTransferParam{op=" + op + ", type=" + type + ", isEnd=" + isEnd + ", seq=" + seq + ", crc=" + crc + ", offset=" + offset + ", len=" + len + ", data=" + BytesUtil.toHexString(data) + "} ";
    }
}
