/*
 * Appends the low byte of level to the SubBasePacket header, which is built with command 1.
 */
package app.telvavio.packet;

import java.io.ByteArrayOutputStream;

public final class IntSubPacket extends SubBasePacket {
    public final int level;

    public IntSubPacket(int group, int level) {
        super(group, 1);
        this.level = level;
    }

    @Override
    public final byte[] e() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            out.write(super.e());
            out.write((byte) level);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return out.toByteArray();
    }
}
