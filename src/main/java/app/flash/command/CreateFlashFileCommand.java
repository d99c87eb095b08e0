/*
 * Builds a command with the fixed type id 0xC1 and its own simple class name, and hands both to
 * CommandBase together with the given FlashRequestPacket.
 */
package app.flash.command;

import la.FlashRequestPacket;

import r8.CommandBase;

public final class CreateFlashFileCommand extends CommandBase {
    public CreateFlashFileCommand(FlashRequestPacket extraInfoPacket) {
        super(0xC1, CreateFlashFileCommand.class.getSimpleName(), extraInfoPacket);
    }
}
