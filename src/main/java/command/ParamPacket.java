/*
 * Command header named after this class, carrying a BaseParam payload for the given op id.
 */
package command;

import protocol.CommandHeader;

public final class ParamPacket extends CommandHeader {
    public ParamPacket(int opId, BaseParam param) {
        super(48, ParamPacket.class.getSimpleName(), opId);
        this.payload = param;
    }
}
