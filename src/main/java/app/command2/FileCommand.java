/*
 * Wraps a fixed command value and its class's simple name around a caller-supplied ExtParam.
 */
package app.command2;

import app.channel.ExtParam;
import app.telvavio.Command2;

public final class FileCommand extends Command2 {
    public FileCommand(ExtParam extParam) {
        super(26, FileCommand.class.getSimpleName(), extParam);
    }
}
