/*
 * Decodes the reply to a small-file delete: after the base parse succeeds with op 3, the first
 * payload byte, read unsigned, becomes result.
 */
package app.response;

import command.BaseResponse;

public final class DeleteSmallFileResponse extends BaseResponse {
    public int result;

    public DeleteSmallFileResponse(int id, byte[] dt, int op) {
        super(id, dt, op);
    }

    @Override
    final public int parse(byte[] src) {
        int result = super.parse(src);
        if (result > 0 && this.op == 3) {
            byte[] dt = (byte[]) this.data;
            // An empty payload leaves result at its earlier value.
            if (dt.length >= 1) {
                this.result = dt[0] & 255;
            }
        }

        return result;
    }

    @Override
    final public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("DeleteSmallFileResponse{result=").append(this.result);
        sb.append('}');
        return sb.toString();
    }
}
