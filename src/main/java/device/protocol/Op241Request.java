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
public final class Op241Request extends CommandBase {

    /**
     * Constructs a new {@code Op241Request} instance with the given
     * {@link IndexParam}.
     *
     * @param indexParam the index parameter associated with the operation
     */
    public Op241Request(IndexParam indexParam) {
        // Op code 241 carrying the given IndexParam, tagged by the simple class name.
        super(241, Op241Request.class.getSimpleName(), indexParam);
    }
}
