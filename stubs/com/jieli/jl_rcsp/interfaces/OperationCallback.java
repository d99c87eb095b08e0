// Stand-in for the RCSP SDK's command result callback (SDK not served).
package com.jieli.jl_rcsp.interfaces;

import android.bluetooth.BluetoothDevice;

import com.jieli.jl_rcsp.model.CommandError;

public interface OperationCallback<T> {
    void onSuccess(BluetoothDevice device, T result);

    void onError(BluetoothDevice device, CommandError error);
}
