/*
 * Implements DialogListener by wrapping each callback's arguments in an event and passing it to
 * forward, with type numbers that send dispatch back to the same DialogListener method.
 */
package app.bluetooth.callback;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth_connect.bean.ble.BleScanMessage;

import bluetooth_callback.DialogListener;
import bluetooth_error.BluetoothError;

public final class DialogForwarder extends EventForwarder implements DialogListener {

    public DialogForwarder(int tag) {
        super(tag);
    }

    @Override
    public void onError(BluetoothError error) {
        // Type 1 is nonzero, so ErrorEvent.dispatch takes its default branch,
        // DialogListener.onError.
        forward(new ErrorEvent(error, 1));
    }

    @Override
    public void onDialogStatus(boolean isScanning, boolean isUpdate) {
        forward(new AdapterStatusEvent(2, isScanning, isUpdate));
    }

    @Override
    public void onDialogUpdate(BluetoothDevice device, BleScanMessage scanMessage) {
        // Type 3 reaches BleScanEvent's default branch, onDialogUpdate, and type 2 below maps to
        // onDialogDiscovery.
        forward(new BleScanEvent(device, scanMessage, 3));
    }

    @Override
    public void onDialogDiscovery(BluetoothDevice device, BleScanMessage scanMessage) {
        forward(new BleScanEvent(device, scanMessage, 2));
    }
}
