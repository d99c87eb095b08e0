// Stand-in for the RCSP SDK's link callback (SDK not served): connection, init and error hooks, all optional.
package com.jieli.jl_rcsp.interfaces;

import android.bluetooth.BluetoothDevice;

import com.jieli.jl_rcsp.model.CommandError;

public abstract class OnRcspCallback {
    public void onConnectStateChange(BluetoothDevice device, int status) {
    }

    /** code 0 when the device answered the info request. */
    public void onRcspInit(BluetoothDevice device, int code) {
    }

    public void onRcspError(BluetoothDevice device, CommandError error) {
    }

    /** A command frame the device sent on its own. */
    public void onRcspCommand(BluetoothDevice device, int opCode, byte[] payload) {
    }
}
