/*
 * Request parameter carrying an op code plus either a byte payload or a phone-number string. j()
 * turns it into one op byte followed by the payload bytes. payloadType is set by the constructor
 * used and decides how j() and toString read payload. The byte-array constructor and parse both
 * take the first byte as an unsigned op and copy the rest into payload, so subclasses that pass
 * raw data to super get both fields filled.
 */
package command;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

public class BaseParam extends com.ralnevan.lite.j.l_2 {
    public int op;
    public Serializable payload;
    // 0: parsed byte payload, 1: byte parameter, 2: phone number string
    public int payloadType;

    /**
     * Builds a byte-parameter request (type 1) with an explicit op; the array reference is stored
     * as given.
     */
    public BaseParam(int opId, byte[] payloadData) {
        super(6, (byte) 0);
        this.payloadType = 1;
        this.op = opId;
        this.payload = payloadData;
    }

    public BaseParam(String phoneNumber) {
        super(6, (byte) 0);
        this.payloadType = 2;
        this.payload = phoneNumber;
        // op is 1 for a non-empty number and 0 for an empty one; a null number throws
        // NullPointerException here.
        this.op = !phoneNumber.isEmpty() ? 1 : 0;
    }

    public BaseParam(byte[] data) {
        super(6, (byte) 0);
        this.payloadType = 0;
        // Null or empty input leaves op at 0 and payload null.
        if (data == null || data.length < 1) {
            return;
        }
        // Masking gives the unsigned value, so byte 0xFF becomes op 255 rather than -1.
        this.op = data[0] & 0xff;
        if (data.length > 1) {
            byte[] bArr = new byte[data.length - 1];
            this.payload = bArr;
            System.arraycopy(data, 1, bArr, 0, bArr.length);
            return;
        }
        this.payload = new byte[0];
    }

    public BaseParam() {
        this(0, new byte[0]);
    }

    @Override
    public final byte[] j() {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        switch (this.payloadType) {
            case 0:
                // ByteArrayOutputStream.write(int) keeps only the low eight bits, so an op of 256
                // would be written as 0.
                byteArrayOutputStream.write(this.op);
                byte[] bArr = (byte[]) this.payload;
                if (bArr != null && bArr.length > 0) {
                    // The try is required because write(byte[]) declares IOException; for example,
                    // op 5 with payload [1,2] serializes to [5,1,2].
                    try {
                        byteArrayOutputStream.write(bArr);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 1:
                byteArrayOutputStream.write(this.op);
                byte[] bArr2 = (byte[]) this.payload;
                if (bArr2 != null && bArr2.length > 0) {
                    try {
                        byteArrayOutputStream.write(bArr2);
                    } catch (IOException ignored) {
                    }
                }
                break;
            // Any payloadType other than 0 or 1 must hold a String, whose bytes use the platform
            // default charset.
            default:
                byteArrayOutputStream.write(this.op);
                String str = (String) this.payload;
                if (str != null && !str.isEmpty()) {
                    try {
                        byteArrayOutputStream.write(str.getBytes());
                    } catch (IOException e2) {
                        e2.printStackTrace();
                    }
                }
                break;
        }
        return byteArrayOutputStream.toByteArray();
    }

    @Override
    public String toString() {
        switch (this.payloadType) {
            case 0:
                StringBuilder sb = new StringBuilder();
                sb.append("Param{op=").append(this.op).append(", payload=");
                sb.append(Arrays.toString((byte[]) this.payload));
                sb.append('}');
                return sb.toString();
            case 1:
                StringBuilder sb2 = new StringBuilder();
                sb2.append("Param{op=").append(this.op).append(", parameter=");
                sb2.append(Arrays.toString((byte[]) this.payload));
                sb2.append('}');
                return sb2.toString();
            default:
                return "PhoneCallRequestParam{type=" + this.op + ", number='" + this.payload + "'}";
        }
    }

    public int parse(byte[] data) {
        // Refills op and payload from a frame and returns the bytes consumed, which equals
        // data.length; null or empty input returns 0 and leaves the fields untouched, and
        // payloadType is never changed.
        if (data == null || data.length < 1) {
            return 0;
        }
        ByteBuffer wrap = ByteBuffer.wrap(data);
        // Byte order has no effect here, since only single bytes and a byte array are read.
        wrap.order(ByteOrder.LITTLE_ENDIAN);
        this.op = wrap.get() & 0xff;
        if (wrap.hasRemaining()) {
            byte[] bArr = new byte[wrap.remaining()];
            this.payload = bArr;
            wrap.get(bArr);
        } else {
            this.payload = new byte[0];
        }
        return wrap.position();
    }
}
