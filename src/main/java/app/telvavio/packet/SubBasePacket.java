/*
 * Serializes group and command the same way BasePacket does, but as its own abstract base. That
 * lets IntSubPacket and ShortSubPacket go through SubPacketSendTask, which accepts only
 * SubBasePacket.
 */
package app.telvavio.packet;

import app.util.HexUtils;

import com.google.zxing.datamatrix.decoder.a_2;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public abstract class SubBasePacket extends a_2 {
    public final int group;
    public final int command;

    public SubBasePacket(int group, int command) {
        super(4);
        this.group = group;
        this.command = command;
    }

    @Override
    public byte[] e() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            out.write(HexUtils.intToFourBytes(group));
            // Only the low byte of command is kept; 300 becomes 44.
            out.write((byte) command);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return out.toByteArray();
    }
}
