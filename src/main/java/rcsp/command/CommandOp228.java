/*
 * Declares opcode 0xE4 as a fixed command, passing the value 3 to its base.
 */
package rcsp.command;

import protocol.FixedCommandBase;

public final class CommandOp228 extends FixedCommandBase {
    public CommandOp228() {
        super(0xE4, CommandOp228.class.getSimpleName(), 3);
    }
}
