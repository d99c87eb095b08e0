package device.protocol;

import param.IndexParam;
import request.CommandBase;

/**
 * Represents an operation request for op 216 with a specific operation code and a
 * index parameter.
 * Extends the {@link CommandBase}
 * class.
 *
 */
public final class Op216Request extends CommandBase {

    public Op216Request(int index) {
        // Wraps the index in an IndexParam, with 10 as its second argument.
        super(216, Op216Request.class.getSimpleName(), new IndexParam(index, 10));
    }
}
