package device.protocol;

import com.ralnevan.lite.j.l_2;

import request.ParamCommandBase;

/**
 * A class to represent a request with a specific operation code, tag, and data.
 * This class extends {@link ParamCommandBase}.
 *
 */
public final class TimedRequestAlt extends ParamCommandBase {

    /**
     * Constructs a new {@link TimedRequestAlt}.
     *
     * @param op  the operation code
     * @param tag the tag for the request
     * @param d   the {@link l_2} payload
     */
    public TimedRequestAlt(int op, String tag, l_2 d) {
        // Same constructor shape as TimedRequest. Both forward unchanged to ParamCommandBase.
        super(op, tag, d);
    }
}
