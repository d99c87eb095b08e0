package device.protocol;

import com.ralnevan.lite.j.l_2;

import request.ParamCommandBase;

/**
 * Represents a request command with an operation code, a tag and an
 * {@link l_2} payload.
 *
 * This class extends {@link ParamCommandBase}.
 */
public final class TimedRequest extends ParamCommandBase {

    /**
     * Constructs a new {@code TimedRequest} with the specified operation code,
     * name tag, and l_2 object.
     *
     * @param op  the operation code for the request
     * @param tag the name tag for identifying the command
     * @param d   the {@link l_2} payload
     */
    public TimedRequest(int op, String tag, l_2 d) {
        // Forwards the code, tag and payload unchanged to ParamCommandBase. This class adds no
        // fields or checks of its own.
        super(op, tag, d);
    }
}
