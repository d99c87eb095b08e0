/*
 * Builds a SubBasePacket with command 5, then writes a constant byte 2 followed by the bytes of
 * the short value.
 */
package app.telvavio.packet;

import app.util.HexUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public final class ShortSubPacket extends SubBasePacket {
    public final short value;

    public ShortSubPacket(int group, short value) {
        super(group, 5);
        this.value = value;
    }

    @Override
    public final byte[] e() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            out.write(super.e());
            // The literal 2 is written between the header and the value in every packet, whatever
            // the value is.
            out.write((byte) 2);
            out.write(HexUtils.shortToBytes(value));
        } catch (IOException e) {
            e.printStackTrace();
        }
        return out.toByteArray();
    }
}
