/*
 * Declares opcode 0xE6 as a fixed command, passing the value 3 to its base.
 */
package rcsp.command;

import protocol.FixedCommandBase;

public final class CommandOp230 extends FixedCommandBase {
    public CommandOp230() {
        super(0xE6, CommandOp230.class.getSimpleName(), 3);
    }
}
