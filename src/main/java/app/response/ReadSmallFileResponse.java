/*
 * Decodes a small-file read reply: once the base parse succeeds with op 1, the payload is split
 * into a result byte, a big-endian 16-bit CRC and the remaining bytes as file data.
 */
package app.response;

import command.BaseResponse;

import java.nio.ByteBuffer;

public final class ReadSmallFileResponse extends BaseResponse {
    public short crc;
    public int result;
    public byte[] fileData;

    public ReadSmallFileResponse(int id, byte[] dt, int op) {
        super(id, dt, op);
    }

    @Override
    final public int parse(byte[] src) {
        int parsed = super.parse(src);
        if (parsed > 0 && op == 1) {
            byte[] dt = (byte[]) this.data;
            // Fewer than three bytes leaves all three fields as they were; exactly three bytes
            // gives an empty fileData.
            if (dt.length >= 3) {
                ByteBuffer buffer = ByteBuffer.wrap(dt);
                this.result = buffer.get() & 255;
                // The CRC stays signed, so bytes FF FF read as -1.
                this.crc = buffer.getShort();
                dt = new byte[0];
                int remaining = buffer.remaining();
                if (remaining > 0) {
                    dt = new byte[buffer.remaining()];
                    buffer.get(dt);
                }
                this.fileData = dt;
            }
        }
        return parsed;
    }

    @Override
    final public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ReadSmallFileResponse{result=").append(this.result);
        sb.append(", crc=").append(this.crc);
        sb.append(", fileData=");
        byte[] fileData = this.fileData;
        // Prints the length of fileData rather than its bytes, or null before any successful
        // parse.
        Integer fileDataLength;
        if (fileData != null) {
            fileDataLength = Integer.valueOf(fileData.length);
        } else {
            fileDataLength = null;
        }
        sb.append(fileDataLength);
        sb.append('}');
        return sb.toString();
    }
}
