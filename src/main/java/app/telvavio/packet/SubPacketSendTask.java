/*
 * Wraps a SubBasePacket in a Command tagged 164 and this class's simple name.
 */
package app.telvavio.packet;

import command.Command;

public final class SubPacketSendTask extends Command {
    public SubPacketSendTask(SubBasePacket data) {
        super(164, SubPacketSendTask.class.getSimpleName(), data);
    }
}
