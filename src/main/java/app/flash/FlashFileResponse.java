/*
 * Reply carrying a file path. After the base split, the payload is decoded with the platform
 * default charset and trimmed; an empty payload or a decoding failure gives an empty path.
 */
package app.flash;

public class FlashFileResponse extends ExternalFlashResponse {

    public String filePath;

    public FlashFileResponse(byte[] bArr) {
        super(bArr);
    }

    @Override
    public final int parse(byte[] bArr) {
        int iParse = super.parse(bArr);
        if (iParse <= 0) {
            return 0;
        }
        byte[] bArr2 = this.responseData;
        // The full parsed length is returned whether or not a path was found, unlike the size
        // checks in sibling replies.
        if (bArr2.length != 0) {
            try {
                this.filePath = new String(bArr2).trim();
                return iParse;
            } catch (Exception e) {
                e.printStackTrace();
                this.filePath = "";
                return iParse;
            }
        }
        this.filePath = "";
        return iParse;
    }

    @Override
    public final String toString() {
        return android.support.v4.media.a_2.s(new StringBuilder("FlashFileResponse{result=").append(this.result)
                .append(", filePath='"), this.filePath, "'}");
    }
}
