/*
 * Builds a command with the fixed type id 0xC4 and its own simple class name, and hands both to
 * CommandBase with the given ExtraInfoPacket.
 */
package app.flash.command;

import la.ExtraInfoPacket;

import r8.CommandBase;

public final class WriteFlashDataCommand extends CommandBase {
    public WriteFlashDataCommand(ExtraInfoPacket extraInfoPacket) {
        super(0xC4, WriteFlashDataCommand.class.getSimpleName(), extraInfoPacket);
    }
}
