// Stand-in for the RCSP SDK's device event listener (SDK not served): storage list changes.
package com.jieli.jl_rcsp.interfaces;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth.bean.device.status.DevStorageInfo;

public abstract class OnRcspEventListener {
    public void onDevStorageInfoChange(BluetoothDevice device, DevStorageInfo info) {
    }
}
