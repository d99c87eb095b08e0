/*
 * Builds a command-6 packet from the BasePacket header, the intToFourBytes form of index, and the
 * bytes of name.
 */
package app.telvavio.packet;

import app.util.HexUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public final class IntStringPacket extends BasePacket {
    public final int index;
    public final String name;

    public IntStringPacket(int group, int index, String name) {
        super(group, 6);
        this.index = index;
        this.name = name;
    }

    @Override
    public final byte[] e() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            out.write(super.e());
            out.write(HexUtils.intToFourBytes(index));
            if (name != null) {
                // getBytes() uses the platform default charset, and no length or terminator is
                // written, so name runs to the end of the array; a null name is left out.
                out.write(name.getBytes());
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return out.toByteArray();
    }
}
