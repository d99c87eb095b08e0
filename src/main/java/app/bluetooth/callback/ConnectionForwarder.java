/*
 * Implements BluetoothStateListener by wrapping device errors, device status and adapter status in
 * event objects and passing each one to the inherited forward method.
 */
package app.bluetooth.callback;

import android.bluetooth.BluetoothDevice;

import app.device2.DeviceStatusEvent;
import bluetooth_callback.BluetoothStateListener;
import bluetooth_error.BluetoothError;
import device_event.DeviceErrorEvent;

public final class ConnectionForwarder extends EventForwarder implements BluetoothStateListener {

    public ConnectionForwarder(int tag) {
        super(tag);
    }

    @Override
    public void onDeviceError(BluetoothDevice device, BluetoothError error) {
        // DeviceErrorEvent takes its type number first rather than last; AdapterStatusEvent below
        // uses 3, apart from the 0 to 2 used by the other forwarders.
        forward(new DeviceErrorEvent(5, device, error));
    }

    @Override
    public void onDeviceStatus(BluetoothDevice device, int status) {
        forward(new DeviceStatusEvent(device, status, 13));
    }

    @Override
    public void onAdapterStatus(boolean isEnable, boolean isBleEnable) {
        forward(new AdapterStatusEvent(3, isEnable, isBleEnable));
    }

}
