/*
 * Encodes a command byte and a sub-command byte, followed by an optional payload that can be set
 * after construction.
 */
package app.channel;

import com.google.zxing.datamatrix.decoder.a_2;

public final class OptionalDataParam extends a_2 {

    public final byte cmd;
    public final byte subCmd;
    public byte[] payload;

    public OptionalDataParam(byte cmd, byte subCmd) {
        super(4);
        this.cmd = cmd;
        this.subCmd = subCmd;
    }

    @Override
    public final byte[] e() {
        // The payload is read once into a local; null or empty yields just the two command bytes,
        // while a 3-byte payload yields 5 bytes.
        byte[] payload = this.payload;
        byte[] data;
        if (payload == null || payload.length == 0) {
            data = new byte[2];

            data[0] = cmd;
            data[1] = subCmd;
        } else {
            data = new byte[payload.length + 2];
            data[0] = cmd;
            data[1] = subCmd;
            System.arraycopy(payload, 0, data, 2, payload.length);
        }
        return data;
    }
}
