package device.protocol;

import param.ValueParam;
import request.CommandBase;

/**
 * Represents an operation request with a specific operation code and a
 * value parameter.
 * Extends the {@link CommandBase}
 * class.
 *
 */
public final class Op7Request extends CommandBase {

    public Op7Request(ValueParam valueParam) {
        // Op code 7 carrying the given ValueParam, tagged by class name.
        super(7, Op7Request.class.getSimpleName(), valueParam);
    }
}
