package device.protocol;

import request.FixedCommandBase;

/**
 * Represents an operation request with no parameters.
 * Extends the {@link FixedCommandBase}
 * class.
 *
 */
public final class Op212Request extends FixedCommandBase {

    public Op212Request() {
        // Fixed op code 212 with no parameter, tagged by class name.
        super(212, Op212Request.class.getSimpleName(), 3);
    }
}
