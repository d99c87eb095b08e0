/*
 * Builds a command-7 packet: the BasePacket header followed directly by the text bytes in the
 * platform default charset.
 */
package app.telvavio.packet;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public final class StringPacket extends BasePacket {
    public final String text;

    public StringPacket(int group, String text) {
        super(group, 7);
        this.text = text;
    }

    @Override
    public final byte[] e() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            out.write(super.e());
            // A null text gives only the header, the same bytes an empty string produces.
            if (text != null) {
                out.write(text.getBytes());
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return out.toByteArray();
    }
}
