/*
 * Passes a group and a single byte value straight to ByteParamCommand's constructor.
 */
package app.telvavio.packet;

import app.protocol.command.ByteParamCommand;

public final class BytePacket extends ByteParamCommand {
    public BytePacket(int group, byte value) {
        super(group, value);
    }
}
