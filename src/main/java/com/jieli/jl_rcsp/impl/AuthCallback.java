/*
 * Reports authentication outcomes: the initialization result, then per-device success or failure
 * with a code and message.
 */
package com.jieli.jl_rcsp.impl;

import android.bluetooth.BluetoothDevice;

public interface AuthCallback {
    void onInitResult(boolean success);

    void onAuthSuccess(BluetoothDevice bluetoothDevice);

    void onAuthFailed(BluetoothDevice bluetoothDevice, int code, String message);
}
