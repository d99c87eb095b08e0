/*
 * Contract that turns a Bluetooth device and a command packet into a command header.
 */
package app.bluetooth.factory;

import android.bluetooth.BluetoothDevice;

import command.CommandPacket;
import command.CommandHeader;

public interface DeviceCmdFactory {
    CommandHeader create(BluetoothDevice device, CommandPacket commandPacket);
}
