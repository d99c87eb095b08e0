/*
 * Wraps a BasePacket in a Command2 tagged 164 and this class's simple name.
 */
package app.telvavio.packet;

import command.Command2;

public final class PacketSendTask extends Command2 {
    public PacketSendTask(BasePacket data) {
        super(164, PacketSendTask.class.getSimpleName(), data);
    }
}
