/*
 * Implementors parse a received command header for a device and report its status code.
 */
package rcsp;

import android.bluetooth.BluetoothDevice;

import protocol.CommandHeader;

public interface RcspCommandHandler {
    Object parse(BluetoothDevice bluetoothDevice, CommandHeader commandHeader);

    int getStatus(CommandHeader commandHeader);
}
