/*
 * Builds a response whose data is a type byte, a two-byte sequence carrying the end flag in bit
 * 15, a result byte and an optional payload, all under op 1 in kind 0. The second constructor
 * hands raw bytes and a kind to BaseResponse for parsing. The named fields are printed by
 * toString, and neither constructor fills them.
 */
package app.transfer;

import app.util.HexUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public final class DataTransferResponse extends BaseResponse {
    public int type2;
    public boolean isEnd;
    public int seq;
    public int result;
    public byte[] message;

    public DataTransferResponse(byte[] bytes, int type, int seq, int result, boolean isEnd) throws IOException {
        // This resolves to BaseResponse(int, byte[]), so op becomes 1, kind 0 and data the built
        // bytes.
        super(1, buildBytes(type, seq, result, isEnd, bytes));
    }

    private static byte[] buildBytes(int type, int seq, int result, boolean isEnd, byte[] bytes) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // Only the low 8 bits of type and result are written.
        bos.write(type);
        int seq2;
        // the highest bit of the sequence marks the last packet
        if (isEnd) {
            // For seq 5, isEnd true gives 0x8005 and isEnd false gives 0x0005. Clearing bit 15 on
            // non-final packets keeps a large seq from posing as the last one.
            seq2 = seq | 0x8000;
        } else {
            seq2 = seq & 0x7fff;
        }
        try {
            bos.write(HexUtils.intToTwoBytes(seq2));
            bos.write(result);
            if (bytes != null && bytes.length > 0) {
                bos.write(bytes);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bos.toByteArray();
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder().append("DataTransferResponse{type=").append(type2).append(", isEnd=").append(isEnd).append(", seq=").append(seq)
                .append(", result=").append(result).append(", message=").append(HexUtils.bytesToHex(message)).append('}')
                .append(' ').append(super.toString());
        return sb.toString();
    }

    public DataTransferResponse(byte[] bytes, int kind) {
        super(bytes, kind);
    }
}
