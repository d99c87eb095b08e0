/*
 * Wraps a BaseParam in a BaseCommand built with the constant 0x30, the name "TransferCommand" and
 * the caller's l value.
 */
package app.transfer;

import command.BaseCommand;

public final class TransferCommand extends BaseCommand {
    public TransferCommand(int l, BaseParam baseParam) {
        super(0x30, TransferCommand.class.getSimpleName(), l);
        // param is assigned after super returns, so the BaseCommand constructor cannot see it.
        this.param = baseParam;
    }

}
