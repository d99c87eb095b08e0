/*
 * Carries one BluetoothError and replays it on a listener: type 0 goes to
 * BluetoothEventListener2.onError and any other type goes to DialogListener.onError.
 */
package app.bluetooth.callback;

import bluetooth_callback.DialogListener;
import bluetooth_error.BluetoothError;
import bluetooth_event.BluetoothEventListener2;

public final class ErrorEvent implements CallbackEvent {
    public final BluetoothError error;
    // Selects which listener callback receives the event
    public final int eventType;

    public ErrorEvent(BluetoothError error, int eventType) {
        this.eventType = eventType;
        this.error = error;
    }

    @Override
    public void dispatch(Object listener) {
        switch (eventType) {
            case 0:
                ((BluetoothEventListener2) listener).onError(error);
                break;
            // Any nonzero type lands here, so the listener must be a DialogListener or the cast
            // throws ClassCastException.
            default:
                ((DialogListener) listener).onError(error);
                break;
        }
    }
}
