package device.protocol;

import param.IndexParam;
import request.CommandBase;

/**
 * Represents an operation request with a specific operation code and an
 * index parameter.
 * Extends the {@link CommandBase}
 * class.
 *
 */
public final class Op208Request extends CommandBase {

    /**
     * Constructs a new {@code Op208Request} instance with the given
     * {@link IndexParam}.
     *
     * @param indexParam the index parameter associated with this operation request
     */
    public Op208Request(IndexParam indexParam) {
        // Op code 208 carrying the given IndexParam, tagged by the simple class name.
        super(208, Op208Request.class.getSimpleName(), indexParam);
    }
}
