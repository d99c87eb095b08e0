/*
 * Declares opcode 0xE8 as a command that, like opcode 0xE5, takes an Op229Param handed unchanged
 * to its base.
 */
package rcsp.command;

import protocol.CommandBase;

import request.Op229Param;

public final class CommandOp232 extends CommandBase {
    public CommandOp232(Op229Param requestFunctionInfoParam) {
        super(0xE8, CommandOp232.class.getSimpleName(), requestFunctionInfoParam);
    }
}
