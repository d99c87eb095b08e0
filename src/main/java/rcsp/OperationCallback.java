package rcsp;

import android.bluetooth.BluetoothDevice;

import protocol.CommandError;

/**
 * The result is an untyped Object, so receivers must cast it to the expected type.
 */
public interface OperationCallback {
    void onError(BluetoothDevice bluetoothDevice, CommandError commandError);

    void onSuccess(BluetoothDevice bluetoothDevice, Object result);
}
