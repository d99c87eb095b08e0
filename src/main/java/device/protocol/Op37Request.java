package device.protocol;

import param.ByteArrayParam;
import request.CommandBase;

/**
 * The Op37Request class represents a specific request command.
 * It extends {@link CommandBase}
 * and is used to handle requests with a byte array parameter.
 *
 */
public final class Op37Request extends CommandBase {

    /**
     * Constructs a new Op37Request instance with the given parameters.
     *
     * @param params the parameters for the request, encapsulated in a ByteArrayParam object
     */
    public Op37Request(ByteArrayParam params) {
        // Op code 37 is fixed here. The simple class name serves as the command tag.
        super(37, Op37Request.class.getSimpleName(), params);
    }
}
