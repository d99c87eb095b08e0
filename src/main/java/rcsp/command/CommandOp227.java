/*
 * Declares opcode 0xE3 as a fixed command, passing the value 3 to its base.
 */
package rcsp.command;

import protocol.FixedCommandBase;

public final class CommandOp227 extends FixedCommandBase {
    public CommandOp227() {
        super(0xE3, CommandOp227.class.getSimpleName(), 3);
    }
}
