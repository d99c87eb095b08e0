/*
 * Builds a command header with opcode 25 that carries the given response op and parameter.
 */
package app.request;

import param.CommandParam;

import protocol.CommandHeader;

public final class SmallFileRequest extends CommandHeader {
    public SmallFileRequest(int rspOp, CommandParam data) {
        super(25, SmallFileRequest.class.getSimpleName(), rspOp);
        this.param = data;
    }
}
