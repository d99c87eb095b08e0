/*
 * Reply carrying flash file info. After the base split, the payload must hold at least six bytes,
 * read big-endian as a 4-byte size followed by a 2-byte CRC.
 */
package app.flash;

import java.nio.ByteBuffer;

public final class FileInfoResponse extends ExternalFlashResponse {
    public int fileSize;
    public short crc;

    public FileInfoResponse(byte[] bArr) {
        super(bArr);
    }

    @Override
    public final int parse(byte[] bArr) {
        int iParse = super.parse(bArr);
        if (iParse <= 0) {
            return 0;
        }
        byte[] bArr2 = this.responseData;
        // Shorter payloads return 0 and leave fileSize and crc untouched, which is 0 for a fresh
        // object.
        if (bArr2.length < 6) {
            return 0;
        }
        ByteBuffer byteBufferWrap = ByteBuffer.wrap(bArr2);
        this.fileSize = byteBufferWrap.getInt();
        this.crc = byteBufferWrap.getShort();
        return iParse;
    }

    public final String toString() {
        return android.support.v4.media.a_2.o(new StringBuilder("GetFlashFileInfoResponse{result=").append(this.result)
                .append(", fileSize=").append(this.fileSize).append(", crc="), this.crc, '}');
    }
}
