/*
 * Builds a command with the fixed type id 0xC0 and its own simple class name around the given
 * QueryFlashPacket.
 */
package app.flash.command;

import la.QueryFlashPacket;

import r8.CommandBase;

public final class QueryFlashCommand extends CommandBase {
    public QueryFlashCommand(QueryFlashPacket packet) {
        super(0xC0, QueryFlashCommand.class.getSimpleName(), packet);
    }
}
