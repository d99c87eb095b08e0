/*
 * Reads a one-byte status reply. Once the base parse succeeds and the op matches, result becomes
 * the first body byte as 0..255; until then it holds -1.
 */
package command.response;

import command.BaseResponse;

@SuppressWarnings("all")
public final class ResultResponse extends BaseResponse {
    public final int opCode;
    public int result;

    public ResultResponse(int op) {
        super(op, new byte[]{(byte) 0xFF}, 2);
        opCode = op;
        result = -1;
    }

    @Override
    public int parse(byte[] data) {
        int ret = super.parse(data);
        if (ret > 0) {
            // Example: body {0x80} gives result 128; an empty body or a different op returns 0 and
            // keeps the earlier result.
            if (op != opCode || ((byte[]) this.data).length < 1) return 0;
            result = ((byte[]) this.data)[0] & 0xff;
        }
        return ret;
    }

    @Override
    public String toString() {
        return android.support.v4.media.a_2.o(new StringBuilder("ResultResponse{opCode=").append(opCode).append(", op=")
                .append(op).append(", result="), result, '}');
    }
}
