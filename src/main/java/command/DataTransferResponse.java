/*
 * Data-transfer reply; the constructor fills only the inherited op and data, leaving type, seq,
 * result and message at their defaults until assigned.
 */
package command;

import app.util.BytesUtil;

public final class DataTransferResponse extends BaseResponse {
    public int type;
    public boolean isEnd;
    public int seq;
    public int result;
    public byte[] message;

    public DataTransferResponse(byte[] data) {
        super(data);
    }

    @Override
    public final String toString() {
        return "DataTransferResponse{type=" + type + ", isEnd=" + isEnd + ", seq=" + seq + ", result=" + result + ", message=" + BytesUtil.toHexString(message) + "} ";
    }
}
