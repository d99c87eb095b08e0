/*
 * Builds a command-2 packet: the BasePacket header, the shortToBytes form of code, the four offset
 * bytes, then data.
 */
package app.telvavio.packet;

import app.util.HexUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public final class ShortIntBytesPacket extends BasePacket {
    public final short code;
    public final int offset;
    public final byte[] data;

    public ShortIntBytesPacket(int group, short code, int offset, byte[] data) {
        super(group, 2);
        this.code = code;
        this.offset = offset;
        this.data = data;
    }

    @Override
    public final byte[] e() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            out.write(super.e());
            out.write(HexUtils.shortToBytes(code));
            out.write(HexUtils.intToFourBytes(offset));
            // data is optional; when it is null or empty, the packet ends after the offset.
            if (data != null && data.length > 0) {
                out.write(data);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return out.toByteArray();
    }
}
