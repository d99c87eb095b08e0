package device.protocol;

import request.FixedCommandBase;

/**
 * Represents an operation request with no parameters.
 * Extends the {@link FixedCommandBase}
 * class.
 *
 */
public final class Op213Request extends FixedCommandBase {

    public Op213Request() {
        // Fixed op code 213 with no parameter, tagged by class name.
        super(213, Op213Request.class.getSimpleName(), 3);
    }
}
