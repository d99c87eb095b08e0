/*
 * Declares opcode 0xE1 as a fixed command, passing the value 3 to its base.
 */
package rcsp.command;

import protocol.FixedCommandBase;

public final class CommandOp225 extends FixedCommandBase {
    public CommandOp225() {
        super(0xE1, CommandOp225.class.getSimpleName(), 3);
    }
}
