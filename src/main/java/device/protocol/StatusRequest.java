package device.protocol;

import request.FixedCommandBase;

/**
 * This class represents a request to get a status, a subclass of the FixedCommandBase.
 *
 * <p>This class does not need any parameters for construction.</p>
 *
 */
public final class StatusRequest extends FixedCommandBase {

    /**
     * Constructs a new {@code StatusRequest}.
     */
    public StatusRequest() {
        // Op code 6 with no parameter object. The base receives 3.
        super(6, StatusRequest.class.getSimpleName(), 3);
    }
}
