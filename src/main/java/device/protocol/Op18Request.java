package device.protocol;

import param.DataParam;
import request.CommandBase;

/**
 * The Op18Request class extends {@link CommandBase} and represents a specific
 * operation request.
 * It takes a DataParam as a parameter.
 *
 */
public final class Op18Request extends CommandBase {

    public Op18Request(DataParam dataParam) {
        // Op code 18 carrying the given DataParam, tagged by class name.
        super(18, Op18Request.class.getSimpleName(), dataParam);
    }
}
