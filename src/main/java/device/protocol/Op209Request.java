package device.protocol;

import param.DurationParam;
import request.CommandBase;

/**
 * Represents an operation request with a specific operation code and a
 * duration parameter.
 * Extends the {@link CommandBase}
 * class.
 *
 */
public final class Op209Request extends CommandBase {

    public Op209Request(DurationParam durationParam) {
        // Op code 209 carrying the given DurationParam, tagged by class name.
        super(209, Op209Request.class.getSimpleName(), durationParam);
    }
}
