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
public final class Op41Request extends CommandBase {

    public Op41Request(IndexParam indexParam) {
        // Op code 41 carrying the given IndexParam, tagged by class name.
        super(41, Op41Request.class.getSimpleName(), indexParam);
    }
}
