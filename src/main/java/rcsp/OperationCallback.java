package rcsp;

import android.bluetooth.BluetoothDevice;

import command.CommandError;

/**
 * T is the type of the result the operation delivers.
 */
public interface OperationCallback<T> {
    void onError(BluetoothDevice bluetoothDevice, CommandError commandError);

    void onSuccess(BluetoothDevice bluetoothDevice, T result);
}
