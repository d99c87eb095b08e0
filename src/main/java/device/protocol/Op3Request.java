package device.protocol;

import param.RangeParam;
import request.CommandBase;

/**
 * Represents an operation request with a specific operation code and a
 * range parameter.
 * Extends the {@link CommandBase}
 * class.
 *
 */
public final class Op3Request extends CommandBase {

    /**
     * Constructs an {@code Op3Request} object with the specified
     * {@link RangeParam}.
     *
     * @param rangeParam the range parameter associated with this request
     */
    public Op3Request(RangeParam rangeParam) {
        // Op code 3 carrying the given RangeParam, tagged by the simple class name.
        super(3, Op3Request.class.getSimpleName(), rangeParam);
    }
}
