/*
 * Passes a caller-chosen op code, name and parameter object straight to Command.
 */
package app.command2;

import app.telvavio.Command;

public final class ParamCommand extends Command {
    public ParamCommand(int opCode, String name, com.google.zxing.datamatrix.decoder.a_2 param) {
        super(opCode, name, param);
    }
}
