/*
 * Adds a three-byte header (way, type, version) plus an optional param block inside a BaseParam
 * payload, always under op 0. The building constructor packs these values into the payload, so e()
 * yields the op byte, the header, then param. The parsing constructor reverses this after
 * BaseParam has split off the op byte.
 */
package app.transfer;

import app.util.HexUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public abstract class TransferParam extends BaseParam {
    public int way;
    public int type;
    public int version;
    public byte[] param;

    public TransferParam(int way, int type, int version, byte[] param) throws IOException {
        // For way 1, type 2, version 3 and param {0xAA}, the payload is 01 02 03 AA, and e()
        // returns 00 01 02 03 AA.
        super(0, buildBytes(way, type, version, param));
        this.way = way;
        this.type = type;
        this.version = version;
        this.param = param;
    }

    private static byte[] buildBytes(int way, int type, int version, byte[] param) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // Each header value is written as its low 8 bits only.
        bos.write(way);
        bos.write(type);
        bos.write(version);
        if (param != null && param.length > 0) {
            try {
                bos.write(param);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return bos.toByteArray();
    }

    public TransferParam(byte[] bytes) {
        super(bytes);
        byte[] bytes2 = (byte[]) payload;
        // Fewer than three payload bytes leave way, type and version at 0 and param null.
        if (bytes2 == null || bytes2.length < 3) {
            return;
        }
        this.way = bytes2[0] & 0xff;

        this.type = bytes2[1] & 0xff;

        this.version = bytes2[2] & 0xff;

        if (bytes2.length > 3) {
            byte[] bArr4 = new byte[bytes2.length - 3];
            this.param = bArr4;
            System.arraycopy(bytes2, 3, bArr4, 0, bArr4.length);
        } else {
            this.param = new byte[0];
        }
    }

    @Override
    public String toString() {
        return "TransferParam{op=" + this.op + ", way=" + this.way + ", type=" + this.type + ", version=" + this.version + ", param=" + HexUtils.bytesToHex(this.param) + '}' + ' ';
    }
}
