/*
 * Holds a message as one operation byte plus a payload, and builds the bytes to send in e(). The
 * final kind field picks the format. Kind 0 holds a byte[] payload and writes the op byte, then
 * the payload. Kind 1 holds a String and writes a marker byte, then the string bytes. The
 * byte-array constructor is the inverse of the kind-0 form.
 */
package app.transfer;

import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.Serializable;

public class BaseParam extends com.google.zxing.datamatrix.decoder.a_2 {
    public int op;
    public final int kind;
    /**
     * A byte[] when kind is 0 and a String when kind is 1, because e() and toString cast by kind.
     */
    public Serializable payload;

    public BaseParam(String payload) {
        super(4);
        this.kind = 1;
        this.payload = payload;
    }

    public BaseParam(byte[] bytes) {
        super(4);
        this.kind = 0;
        // Null or empty input leaves op at 0 and payload null.
        if (bytes == null) {
            return;
        }
        int length = bytes.length;
        if (length < 1) {
            return;
        }
        // Masking reads the byte as unsigned, so 0xFF gives op 255, not -1.
        this.op = bytes[0] & 0xff;
        if (bytes.length > 1) {
            byte[] bArr2 = new byte[bytes.length - 1];
            this.payload = bArr2;
            System.arraycopy(bytes, 1, bArr2, 0, bArr2.length);
        } else {
            this.payload = new byte[0];
        }
    }

    public BaseParam(int op, byte[] payload) {
        super(4);
        this.kind = 0;
        this.op = op;
        this.payload = payload;
    }

    @Override
    public byte[] e() {
        switch (this.kind) {
            case 0:
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                // Only the low 8 bits of op are written, so op 0x130 comes out as 0x30.
                bos.write(this.op);
                byte[] payload = (byte[]) this.payload;
                if (payload != null && payload.length > 0) {
                    try {
                        bos.write((byte[]) this.payload);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                return bos.toByteArray();
            default:
                String str = (String) this.payload;
                // A null or empty string becomes the single byte 0. Otherwise a leading 1 precedes
                // the string's bytes in the platform default charset, so "12" gives {0x01, 0x31,
                // 0x32}.
                if (TextUtils.isEmpty(str)) {
                    return new byte[]{0};
                }
                byte[] bytes = str.getBytes();
                byte[] bArr = new byte[bytes.length + 1];
                bArr[0] = 1;
                System.arraycopy(bytes, 0, bArr, 1, bytes.length);
                return bArr;
        }
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 1:
                return "PhoneCallRequestParam{type=" + this.op + ", number='" + ((String) this.payload) + '\'' + '}';
            default:
                return super.toString();
        }
    }
}
