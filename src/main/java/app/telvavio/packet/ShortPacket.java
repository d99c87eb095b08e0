/*
 * Builds a command-3 packet by appending HexUtils.shortToBytes(value) to the BasePacket header for
 * group.
 */
package app.telvavio.packet;

import app.util.HexUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public final class ShortPacket extends BasePacket {
    public final short value;

    public ShortPacket(int group, short value) {
        // The command is fixed at 3 here; callers choose only the group and the value.
        super(group, 3);
        this.value = value;
    }

    @Override
    public final byte[] e() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            out.write(super.e());
            out.write(HexUtils.shortToBytes(value));
        } catch (IOException e) {
            e.printStackTrace();
        }
        return out.toByteArray();
    }
}
