/*
 * Declares opcode 0xE5 as a command whose content is the given Op229Param, handed unchanged to its
 * base.
 */
package rcsp.command;

import protocol.CommandBase;

import request.Op229Param;

public final class CommandOp229 extends CommandBase {
    public CommandOp229(Op229Param requestFunctionInfoParam) {
        super(0xE5, CommandOp229.class.getSimpleName(), requestFunctionInfoParam);
    }
}
