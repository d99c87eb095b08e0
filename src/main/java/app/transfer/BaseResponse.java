/*
 * Represents a response as one operation byte plus the remaining data, and converts it to and from
 * a byte array. The byte-array constructor picks a parse path by kind. Kind 1 runs the overridable
 * parseHeader and getExpectedOperation and raises ParseDataException when they reject the input.
 * Other kinds split the first byte off directly. toBytes reverses that split, and toString chooses
 * its label by kind.
 */
package app.transfer;

import com.jieli.jl_rcsp.exception.ParseDataException;

import app.util.HexUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Locale;

public class BaseResponse extends com.ralnevan.lite.j.l_2 {
    public int op;
    /**
     * Set to 0 by the op/data constructor and to 2 by the no-argument one; the byte-array
     * constructor takes it from the caller.
     */
    public final int kind;
    public byte[] data;

    /**
     * 解析数据
     *
     * @param data 要解析的数据
     * @return 数据解析的长度
     */
    public int parseHeader(byte[] data) {
        // Resetting data first means null or empty input leaves an empty array and returns 0.
        // Otherwise the whole input length is returned: {0x05, 0x01, 0x02} gives op 5, data {1,
        // 2}, result 3.
        this.data = new byte[0];
        int length = 0;
        if (data != null) {
            int size = data.length;
            if (size != 0) {
                length = size;
                this.op = data[0] & 0xff;
                if (data.length > 1) {
                    byte[] bArr2 = new byte[data.length - 1];
                    this.data = bArr2;
                    System.arraycopy(data, 1, bArr2, 0, bArr2.length);
                }
            }
        }
        return length;
    }

    /**
     * 获取当前解析的数据是符合的命令 ID
     *
     * @return 命令 ID, 如果没有限制则返回 -1.
     */
    public int getExpectedOperation() {
        // The kind-1 constructor compares this with the parsed op; a subclass returning a real op
        // enables that check, and -1 disables it.
        return -1;
    }

    public BaseResponse() {
        super(3, (byte) 0);
        kind = 2;
    }

    public BaseResponse(int op, byte[] data) {
        super(3, (byte) 0);
        kind = 0;
        this.op = op;
        this.data = data;
    }

    public BaseResponse(byte[] data, int kind) {
        super(3, (byte) 0);
        this.kind = kind;
        // Kind is assigned before this switch, and on the kind-1 path parseHeader runs inside the
        // constructor, so any override executes before subclass constructor bodies.
        switch (kind) {
            case 1:
                int headerInfo = parseHeader(data);
                // A negative parse length raises code 1. A zero length (null or empty input) skips
                // the operation check.
                if (headerInfo < 0) {
                    throw sneakyThrow(new ParseDataException(1, "Failure to parse data. size = " + headerInfo, data));
                }
                if (headerInfo > 0) {
                    int expectedOperation = getExpectedOperation();
                    if (expectedOperation != -1) {
                        int i = this.op;
                        // An expected op of 0x10 against a parsed op of 0x11 raises
                        // ParseDataException code 2, with both values in the message.
                        if (expectedOperation != i) {
                            throw sneakyThrow(new ParseDataException(2, String.format(Locale.ENGLISH, "Operation[%d] does not match the target operation[%d].", i, Integer.valueOf(expectedOperation))));
                        }
                    }
                }
                // The unsplit input is kept in the inherited field b.
                this.b = data;
                return;
            default:
                // This is the same split as parseHeader, except that null or empty input leaves op
                // at 0 and data null instead of an empty array.
                if (data != null) {
                    int length = data.length;
                    if (length >= 1) {
                        this.op = data[0] & 0xff;
                        if (data.length > 1) {
                            byte[] bArr2 = new byte[data.length - 1];
                            this.data = bArr2;
                            System.arraycopy(data, 1, bArr2, 0, bArr2.length);
                        } else {
                            this.data = new byte[0];
                        }
                    }
                }
                return;
        }
    }

    public byte[] toBytes() {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // Only the low 8 bits of op are written, so op 0x105 comes out as 0x05.
        bos.write(this.op);
        byte[] bArr = this.data;
        if (bArr != null && bArr.length > 0) {
            try {
                bos.write(bArr);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return bos.toByteArray();
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 0:
                return "Response{op=" + this.op + ", response=" + HexUtils.bytesToHex(this.data) + '}' + ' ';
            case 1:
            // Kind 1 and any unknown kind fall through to the inherited toString.
            default:
                return super.toString();
            case 2:
                return "AIOperateResponse{result=" + this.op + ", data=" + HexUtils.bytesToHex(this.data) + '}';
        }
    }

    // Rethrows a checked exception without declaring it on the constructor.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T erases to Throwable, so the checked exception passes without a
        // declaration. The RuntimeException return type lets callers write throw sneakyThrow(...),
        // although the method never returns.
        throw (T) thrown;
    }
}
