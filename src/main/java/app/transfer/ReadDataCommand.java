/*
 * Wraps a RawDataParam in a Command with the constant 1 and the name "ReadDataCommand".
 */
package app.transfer;

import app.channel.RawDataParam;
import command.Command;

public final class ReadDataCommand extends Command {
    public ReadDataCommand(RawDataParam param) {
        super(1, ReadDataCommand.class.getSimpleName(), param);
    }
}
