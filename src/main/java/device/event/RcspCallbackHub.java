/*
 * Gets all its behaviour, including the f method other events call, from k_2, built with an
 * Android Handler.
 */
package device.event;

import android.os.Handler;

import com.fasterxml.jackson.databind.deser.impl.k_2;

import rcsp.RcspEventSink;

public final class RcspCallbackHub extends k_2 implements RcspEventSink {
    public RcspCallbackHub(Handler handler) {
        super(handler);
    }
}
