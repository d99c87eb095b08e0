/*
 * Declares opcode 0xE7 as a command whose content is the given Op231Param, handed unchanged to its
 * base.
 */
package rcsp.command;

import protocol.CommandBase;

import request.Op231Param;

public final class CommandOp231 extends CommandBase {
    public CommandOp231(Op231Param requestVoiceAssistantParam) {
        super(0xE7, CommandOp231.class.getSimpleName(), requestVoiceAssistantParam);
    }
}
