package device.protocol;

import request.FixedCommandBase;

/**
 * The {@code Op2Request} class represents a specific request with an operation code
 * and a tag to identify the request.
 * The operation code is set to {@code 2}.
 * It extends the {@link FixedCommandBase} class.
 *
 */
public final class Op2Request extends FixedCommandBase {

    public Op2Request() {
        // Fixed op code 2 with no parameter. The base receives 3.
        super(2, Op2Request.class.getSimpleName(), 3);
    }
}
