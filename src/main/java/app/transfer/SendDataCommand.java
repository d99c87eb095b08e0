/*
 * Wraps a RawDataParam in a Command2 with the constant 1 and the name "SendDataCommand".
 */
package app.transfer;

import app.channel.RawDataParam;
import command.Command2;

public final class SendDataCommand extends Command2 {
    public SendDataCommand(RawDataParam param) {
        super(1, SendDataCommand.class.getSimpleName(), param);
    }
}
