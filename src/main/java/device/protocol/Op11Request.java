package device.protocol;

import param.IndexParam;
import request.CommandBase;

/**
 * Represents an operation request with a specific operation code and a
 * index parameter.
 * Extends the {@link CommandBase}
 * class.
 *
 */
public final class Op11Request extends CommandBase {

    /**
     * Constructs an {@code Op11Request} object with the specified
     * {@link IndexParam}.
     *
     * @param indexParam the index parameter associated with this request
     */
    public Op11Request(IndexParam indexParam) {
        // Op code 11 carrying the given IndexParam, tagged by the simple class name.
        super(11, Op11Request.class.getSimpleName(), indexParam);
    }
}
