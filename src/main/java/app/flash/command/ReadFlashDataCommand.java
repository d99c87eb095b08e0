/*
 * Builds a command with the fixed type id 0xC3 and its own simple class name, and hands both to
 * CommandBase with the given FlashRequestPacket.
 */
package app.flash.command;

import la.FlashRequestPacket;

import r8.CommandBase;

public final class ReadFlashDataCommand extends CommandBase {
    public ReadFlashDataCommand(FlashRequestPacket extraInfoPacket) {
        super(0xC3, ReadFlashDataCommand.class.getSimpleName(), extraInfoPacket);
    }
}
