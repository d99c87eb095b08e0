package device.protocol;

import command.BaseParam;
import request.CommandBase;

/**
 * Represents an operation request with a specific operation code and a
 * command parameter.
 * Extends the {@link CommandBase}
 * class.
 *
 */
public final class Op10Request extends CommandBase {

    public Op10Request(BaseParam baseParam) {
        // Op code 10 carrying the given BaseParam, tagged by class name.
        super(10, Op10Request.class.getSimpleName(), baseParam);
    }
}
