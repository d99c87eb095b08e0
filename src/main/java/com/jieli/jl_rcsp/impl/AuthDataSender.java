/*
 * Sends authentication bytes to a Bluetooth device and returns a boolean result.
 */
package com.jieli.jl_rcsp.impl;

import android.bluetooth.BluetoothDevice;

public interface AuthDataSender {
    boolean sendAuthData(BluetoothDevice bluetoothDevice, byte[] data);
}
