/*
 * Carries the service UUIDs found on a device and replays them on a listener, sending type 0 to
 * BluetoothEventListener2.onDeviceUuidsDiscovery and any other type to
 * DeviceListener.onUuidsDiscovery.
 */
package app.bluetooth.callback;

import android.bluetooth.BluetoothDevice;
import android.os.ParcelUuid;

import bluetooth_callback.DeviceListener;
import bluetooth_event.BluetoothEventListener2;

public final class UuidsEvent implements CallbackEvent {
    public final BluetoothDevice device;
    public final ParcelUuid[] uuids;
    // Selects which listener callback receives the event
    public final int eventType;

    public UuidsEvent(BluetoothDevice device, ParcelUuid[] uuids, int eventType) {
        this.eventType = eventType;
        this.device = device;
        this.uuids = uuids;
    }

    @Override
    public void dispatch(Object listener) {
        // CallbackForwarder passes 0 and ProfileForwarder passes 1, so each event goes back to the
        // interface whose callback created it.
        switch (eventType) {
            case 0:
                ((BluetoothEventListener2) listener).onDeviceUuidsDiscovery(device, uuids);
                break;
            default:
                ((DeviceListener) listener).onUuidsDiscovery(device, uuids);
                break;
        }
    }
}
