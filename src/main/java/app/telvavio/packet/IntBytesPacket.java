/*
 * Builds a command-5 packet: the BasePacket header for group, then the low byte of flag, then the
 * payload bytes.
 */
package app.telvavio.packet;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public final class IntBytesPacket extends BasePacket {
    public final int flag;
    public final byte[] payload;

    public IntBytesPacket(int group, int flag, byte[] payload) {
        super(group, 5);
        this.flag = flag;
        this.payload = payload;
    }

    @Override
    public final byte[] e() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            out.write(super.e());
            out.write((byte) flag);
            // A null or empty payload adds nothing, so the result is just the header and the flag
            // byte.
            if (payload != null && payload.length > 0) {
                out.write(payload);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return out.toByteArray();
    }
}
