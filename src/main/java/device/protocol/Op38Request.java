package device.protocol;

import param.ChannelParam;
import request.CommandHeader;

/**
 * Represents a specific operation request with a channel parameter.
 * Extends the {@link CommandHeader} class.
 *
 */
public final class Op38Request extends CommandHeader {

    /**
     * Constructs a new {@code Op38Request} with the given value and channel parameter.
     *
     * @param id    the value passed to the base class
     * @param param the channel parameter associated with the request
     */
    public Op38Request(int id, ChannelParam param) {
        // CommandHeader takes an id, so the param is assigned after the super call instead of
        // being passed to it.
        super(38, Op38Request.class.getSimpleName(), id);
        this.param = param;
    }
}
