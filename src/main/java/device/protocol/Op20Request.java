package device.protocol;

import param.IndexParam;
import request.CommandBase;

/**
 * The Op20Request class extends {@link CommandBase} and represents a specific
 * operation request.
 * It takes an IndexParam as a parameter.
 *
 */
public final class Op20Request extends CommandBase {

    public Op20Request(IndexParam indexParam) {
        // Op code 20 carrying the given IndexParam, tagged by class name.
        super(20, Op20Request.class.getSimpleName(), indexParam);
    }
}
