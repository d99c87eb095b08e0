/*
 * Carries one block of SPP data with its device and UUID and replays it on a listener: type 0
 * calls BluetoothEventListener2.onSppDataNotification and any other type calls
 * SppListener.onSppDataReceived.
 */
package app.bluetooth.callback;

import android.bluetooth.BluetoothDevice;

import java.util.UUID;

import bluetooth_callback.SppListener;
import bluetooth_event.BluetoothEventListener2;

public final class SppDataEvent implements CallbackEvent {
    public final BluetoothDevice device;
    public final UUID uuid;
    public final byte[] data;
    // Selects which listener callback receives the event
    public final int eventType;

    public SppDataEvent(BluetoothDevice device, UUID uuid, byte[] data, int eventType) {
        this.eventType = eventType;
        this.device = device;
        this.uuid = uuid;
        this.data = data;
    }

    @Override
    public void dispatch(Object listener) {
        switch (eventType) {
            case 0:
                ((BluetoothEventListener2) listener).onSppDataNotification(device, uuid, data);
                break;
            // CallbackForwarder uses type 0; any other value needs an SppListener, or the cast
            // throws ClassCastException.
            default:
                ((SppListener) listener).onSppDataReceived(device, uuid, data);
                break;
        }
    }
}
