package device.protocol;

import param.ConfigParam;
import request.CommandBase;

/**
 * Represents an operation request with a specific operation code and a
 * configuration parameter.
 * Extends the {@link CommandBase}
 * class.
 *
 */
public final class Op14Request extends CommandBase {

    /**
     * Constructs a new {@code Op14Request} instance with the given
     * {@link ConfigParam}.
     *
     * @param configParam the configuration parameter associated with the operation
     */
    public Op14Request(ConfigParam configParam) {
        super(14, Op14Request.class.getSimpleName(), configParam);
    }
}
