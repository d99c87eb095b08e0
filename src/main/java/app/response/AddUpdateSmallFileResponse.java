/*
 * Decodes the reply to adding or updating a small file. One class serves both: the variant chosen
 * at construction decides which op carries the payload and which name toString prints. The base
 * parse runs first and sets op and data. When it reports a positive result and op matches (2 for
 * add, 3 for update), the first payload byte becomes result and the next two become a big-endian
 * file id.
 */
package app.response;

import command.BaseResponse;

import java.nio.ByteBuffer;

public final class AddUpdateSmallFileResponse extends BaseResponse {
    public int result, fileId;
    // 0 = add response, anything else = update response
    public final int variant;

    public AddUpdateSmallFileResponse(int id, byte[] dt, int variant) {
        // The third base argument is always 1 here, whatever id and data are passed.
        super(id, dt, 1);
        this.variant = variant;
    }

    @Override
    final public int parse(byte[] src) {
        switch (this.variant) {
            case 0:
                int result = super.parse(src);
                if (result > 0 && this.op == 2) {
                    byte[] dt = (byte[]) this.data;
                    // Payloads shorter than three bytes leave result and fileId at their earlier
                    // values.
                    if (dt.length >= 3) {
                        ByteBuffer buffer = ByteBuffer.wrap(dt);
                        this.result = buffer.get() & 255;
                        // getShort is big-endian; the mask keeps the id unsigned, so bytes 80 01 give 32769.
                        this.fileId = buffer.getShort() & 0xFFFF;
                    }
                }

                return result;
            default:
                result = super.parse(src);
                if (result > 0 && this.op == 3) {
                    byte[] dt = (byte[]) this.data;
                    if (dt.length >= 3) {
                        ByteBuffer buffer = ByteBuffer.wrap(dt);
                        this.result = buffer.get() & 255;
                        this.fileId = buffer.getShort() & 0xFFFF;
                    }
                }

                return result;
        }
    }

    @Override
    final public String toString() {
        switch (this.variant) {
            case 0:
                StringBuilder sb = new StringBuilder();
                sb.append("AddSmallFileResponse{result=").append(this.result);
                sb.append(", fileId=").append(this.fileId);
                sb.append('}');
                return sb.toString();
            default:
                StringBuilder builder = new StringBuilder();
                builder.append("UpdateSmallFileResponse{result=").append(this.result);
                builder.append(", fileId=").append(this.fileId);
                builder.append('}');
                return builder.toString();
        }
    }
}
