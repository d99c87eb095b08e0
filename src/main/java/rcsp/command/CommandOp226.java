/*
 * Declares opcode 0xE2 as a command whose content is the given Op226Param, handed unchanged to its
 * base.
 */
package rcsp.command;

import protocol.CommandBase;

import request.Op226Param;

public final class CommandOp226 extends CommandBase {
    public CommandOp226(Op226Param requestDeviceInfoParam) {
        super(0xE2, CommandOp226.class.getSimpleName(), requestDeviceInfoParam);
    }
}
