/*
 * Base for RCSP event callbacks in which only onConnectStateChange is abstract. The other handlers
 * have empty bodies, so a subclass overrides just the events it cares about and the rest are
 * silently ignored.
 */
package rcsp;

import android.bluetooth.BluetoothDevice;

import command.CommandError;
import command.CommandHeader;

public abstract class RcspCallbackAdapter {
    public abstract void onConnectStateChange(BluetoothDevice bluetoothDevice, int state);

    public void onRcspCommand(BluetoothDevice bluetoothDevice, CommandHeader commandHeader) {
    }

    public void onRcspDataCmd(BluetoothDevice bluetoothDevice, CommandHeader commandHeader) {
    }

    public void onRcspError(BluetoothDevice bluetoothDevice, CommandError commandError) {
    }

    public void onRcspInit(BluetoothDevice bluetoothDevice, int code) {
    }

    public void onSwitchConnectedDevice(BluetoothDevice bluetoothDevice) {
    }
}
