/*
 * Base reply for external-flash commands. parse takes the first byte as the result code and the
 * remaining bytes as payload, returning the byte count consumed or 0 for a null or empty reply;
 * subclasses call it first and then decode the payload.
 */
package app.flash;

import java.nio.ByteBuffer;

import bytes.ByteUtils;

public class ExternalFlashResponse extends com.arthenica.ffmpegkit.e {

    public int result;

    public byte[] responseData;

    public ExternalFlashResponse(byte[] bArr) {
        super(4);
        // Parsed codes lie between 0 and 255, so -1 means no reply has been parsed.
        result = -1;
        this.responseData = bArr;
    }

    public int parse(byte[] bArr) {
        if (bArr == null || bArr.length < 1) {
            return 0;
        }
        ByteBuffer wrap = ByteBuffer.wrap(bArr);
        // first byte is the unsigned result code, the rest is the payload
        byte first = wrap.get();
        char[] table = ByteUtils.CHAR_TABLE;
        // Masking prevents sign extension: byte 0xFF becomes 255, not -1.
        this.result = first & 0xff;
        this.responseData = new byte[wrap.remaining()];
        if (bArr.length > 1) {
            wrap.get(this.responseData);
        }
        return bArr.length;
    }

    @Override
    public String toString() {
        StringBuilder append = new StringBuilder().append("ExternalFlashIOCtrlResponse{result=").
                append(this.result).append(", responseData=");
        return com.dalvetro.nebulabuds.tool.PZHttpUtil.PZHttpTools.appendBytes(this.responseData, append, '}');
    }
}
