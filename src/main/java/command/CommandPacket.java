/*
 * Command header named after this class, carrying a RequestParam as the payload for the given op
 * id.
 */
package command;

import params.RequestParam;
import protocol.CommandHeader;

public final class CommandPacket extends CommandHeader {
    public CommandPacket(int opId, RequestParam payloadData) {
        super(1, CommandPacket.class.getSimpleName(), opId);
        this.payload = payloadData;
    }
}
