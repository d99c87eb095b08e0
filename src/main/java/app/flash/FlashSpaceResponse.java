/*
 * One class for two replies, chosen by kind. Kind 0 reads the payload's first four bytes as a
 * big-endian int. Any other kind reads two bytes as a signed short. toString labels the value as
 * freeSpace or leftSize to match.
 */
package app.flash;

import java.nio.ByteBuffer;

public final class FlashSpaceResponse extends ExternalFlashResponse {

    public final int kind;
    public int spaceValue;

    public FlashSpaceResponse(byte[] bArr, int i) {
        super(bArr);
        this.kind = i;
    }

    @Override
    public final int parse(byte[] bArr) {
        switch (this.kind) {
            case 0:
                int iParse = super.parse(bArr);
                if (iParse <= 0) {
                    return 0;
                }
                byte[] bArr2 = this.responseData;
                // Payloads too short for the value return 0 and keep spaceValue unchanged.
                if (bArr2.length < 4) {
                    return 0;
                }
                this.spaceValue = ByteBuffer.wrap(bArr2).getInt();
                return iParse;
            default:
                int iParse2 = super.parse(bArr);
                if (iParse2 <= 0) {
                    return 0;
                }
                byte[] bArr3 = this.responseData;
                if (bArr3.length < 2) {
                    return 0;
                }
                // getShort is signed and widened to int, so 0xFFFF becomes -1 rather than 65535.
                this.spaceValue = ByteBuffer.wrap(bArr3).getShort();
                return iParse2;
        }
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            case 0:
                return android.support.v4.media.a_2.o(new StringBuilder("GetFlashFreeSpaceResponse{result=").append(this.result)
                        .append(", freeSpace="), this.spaceValue, '}');
            default:
                return android.support.v4.media.a_2.o(new StringBuilder("WriteDataResultResponse{result=").append(this.result)
                        .append(", leftSize="), this.spaceValue, '}');
        }
    }
}
