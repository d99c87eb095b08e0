package device.protocol;

import param.ChannelParam;
import request.CommandBase;

/**
 * Represents an operation request with a specific operation code and a
 * channel parameter.
 * Extends the {@link CommandBase}
 * class.
 *
 */
public final class Op8Request extends CommandBase {

    public Op8Request(ChannelParam channelParam) {
        // Op code 8 carrying the given ChannelParam, tagged by class name.
        super(8, Op8Request.class.getSimpleName(), channelParam);
    }
}
