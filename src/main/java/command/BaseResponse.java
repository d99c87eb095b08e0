/*
 * Response holding an op code and a data object whose meaning depends on kind. The byte-array
 * constructor and parse split a frame into an unsigned op byte and the remaining bytes, while the
 * no-argument constructor is for setting data assigned later. kind is fixed at construction and
 * selects the toString format.
 */
package command;

import app.util.BytesUtil;
import com.jieli.bluetooth.bean.settings.SettingData;

import task.ShowWatchImageTask;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

public class BaseResponse extends com.arthenica.ffmpegkit.e {
    // 0: raw response, 1: op name with data length, 2: response data, 3: setting data
    public final int kind;
    public int op;
    public Object data;

    public BaseResponse(int op, byte[] data, int kind) {
        super(4);
        this.kind = kind;
        this.op = op;
        this.data = data;
    }

    /**
     * Null or empty input leaves op 0 and data null; otherwise [2,10,11] gives op 2 and data
     * [10,11].
     */
    public BaseResponse(byte[] data) {
        super(4);
        this.kind = 0;
        if (data == null || data.length < 1) {
            return;
        }
        this.op = data[0] & 0xff;
        if (data.length > 1) {
            byte[] bArr = new byte[data.length - 1];
            this.data = bArr;
            System.arraycopy(data, 1, bArr, 0, bArr.length);
            return;
        }
        this.data = new byte[0];
    }

    public BaseResponse() {
        super(4);
        // data stays null until assigned; toString then prints it as SettingData.
        this.kind = 3;
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 0:
                StringBuilder sb = new StringBuilder();
                sb.append("Response{op=").append(this.op).append(", response=");
                sb.append(BytesUtil.toHexString((byte[]) this.data)).append('}');
                sb.append(' ');
                return sb.toString();
            case 1:
                StringBuilder sb2 = new StringBuilder();
                sb2.append("Response{op=").append(ShowWatchImageTask.getOpName(this.op));
                // Prints the op name and only the data length, so data must be a non-null byte
                // array here.
                sb2.append(", responseData=").append((int) ((byte[]) this.data).length).append('}');
                return sb2.toString();
            case 2:
                StringBuilder sb3 = new StringBuilder();
                sb3.append("Response{op=").append(this.op).append(", responseData=");
                sb3.append(Arrays.toString((byte[]) this.data));
                sb3.append('}');
                return sb3.toString();
            default:
                // Every kind above 2 casts data to SettingData, so data must be a SettingData or
                // null.
                return "Response{result=" + this.op + ", settingData=" + ((SettingData) this.data) + '}';
        }
    }

    /**
     * Both branches store the same op and data and return data.length for non-empty input, or 0
     * with the fields unchanged; kind 1 skips setting the byte order, which single-byte reads
     * ignore anyway.
     */
    public int parse(byte[] data) {
        switch (this.kind) {
            case 1:
                if (data == null || data.length < 1) {
                    return 0;
                }
                ByteBuffer wrap = ByteBuffer.wrap(data);
                this.op = wrap.get() & 0xff;
                if (wrap.remaining() > 0) {
                    byte[] bArr = new byte[wrap.remaining()];
                    this.data = bArr;
                    wrap.get(bArr);
                } else {
                    this.data = new byte[0];
                }
                return data.length;
            default:
                if (data == null || data.length < 1) {
                    return 0;
                }
                ByteBuffer wrap2 = ByteBuffer.wrap(data);
                wrap2.order(ByteOrder.LITTLE_ENDIAN);
                this.op = wrap2.get() & 0xff;
                if (wrap2.hasRemaining()) {
                    byte[] bArr2 = new byte[wrap2.remaining()];
                    this.data = bArr2;
                    wrap2.get(bArr2);
                } else {
                    this.data = new byte[0];
                }
                return wrap2.position();
        }
    }
}
