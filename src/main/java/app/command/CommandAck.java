/*
 * Builds a BaseCommand from 0xFF, its class's simple name and the given sn, attaching an
 * UpdateDataParam.
 */
package app.command;

import app.channel.UpdateDataParam;

import protocol.BaseCommand;

public final class CommandAck extends BaseCommand {
    public CommandAck(int sn, UpdateDataParam param) {
        super(0xFF, CommandAck.class.getSimpleName(), sn);
        updateParam = param;
    }
}
