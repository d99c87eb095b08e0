/*
 * Takes the first body byte of a frame whose op is 1 as an unsigned status from 0 to 255.
 */
package command.response;

import command.BaseResponse;

@SuppressWarnings("all")
public final class ScanResponse extends BaseResponse {
    public int status;

    public ScanResponse(int op, byte[] data, int type) {
        super(op, data, type);
    }

    @Override
    public int parse(byte[] data) {
        int ret = super.parse(data);
        if (ret > 0) {
            if (op != 1) return 0;
            // A null or empty body still returns ret but leaves status unchanged, which is 0 on a
            // new object.
            if (this.data != null && ((byte[]) this.data).length > 0) {
                this.status = ((byte[]) this.data)[0] & 0xff;
            }
        }
        return ret;
    }

    @Override
    public String toString() {
        return android.support.v4.media.a_2.o(new StringBuilder("ScanResponse{status="), status, '}');
    }
}
