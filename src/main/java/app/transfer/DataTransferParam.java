/*
 * Operation-plus-payload message whose toString also reports packet fields: type, end flag,
 * sequence, CRC, offset, length and data. Both constructors only fill op and payload through
 * BaseParam, so these extra public fields keep their defaults until assigned directly.
 */
package app.transfer;

import app.util.HexUtils;

public final class DataTransferParam extends BaseParam {
    public int type;
    public boolean isEnd;
    public int seq;
    public short crc;
    public int offset;
    public int len;
    public byte[] data;

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder().append("DataTransferParam{op=").append(op).append(", type=").append(type)
                .append(", isEnd=").append(isEnd).append(", seq=").append(seq).append(", crc=").append(crc)
                .append(", offset=").append(offset).append(", len=").append(len).append(", data=").append(HexUtils.bytesToHex(data))
                .append('}').append(' ');
        return sb.toString();
    }

    public DataTransferParam(int op, byte[] bytes) {
        super(op, bytes);
    }

    public DataTransferParam(byte[] bytes) {
        super(bytes);
    }
}
