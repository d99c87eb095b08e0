/*
 * Carries one scan result, a device and its scan message, and replays it on a listener: dispatch
 * sends types 0 and 1 to BluetoothEventListener2, and type 2 or any other value to DialogListener.
 */
package app.bluetooth.callback;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth_connect.bean.ble.BleScanMessage;

import bluetooth_callback.DialogListener;
import bluetooth_event.BluetoothEventListener2;

public final class BleScanEvent implements CallbackEvent {
    public final BluetoothDevice device;
    public final BleScanMessage message;
    // Selects which listener callback receives the event
    public final int eventType;

    public BleScanEvent(BluetoothDevice device, BleScanMessage scanMessage, int eventType) {
        this.eventType = eventType;
        this.device = device;
        this.message = scanMessage;
    }

    @Override
    public void dispatch(Object listener) {
        // The listener must implement the interface for its branch, or the cast throws
        // ClassCastException; type 3, which DialogForwarder uses, falls to default and calls
        // onDialogUpdate.
        switch (eventType) {
            case 0:
                ((BluetoothEventListener2) listener).onDiscovery(device, message);
                break;
            case 1:
                ((BluetoothEventListener2) listener).onShowDialog(device, message);
                break;
            case 2:
                ((DialogListener) listener).onDialogDiscovery(device, message);
                break;
            default:
                ((DialogListener) listener).onDialogUpdate(device, message);
                break;
        }
    }
}
