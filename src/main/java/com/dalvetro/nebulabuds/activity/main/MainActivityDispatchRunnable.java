/*
 * Defers one of seven callback deliveries, each pairing a receiver with one argument. Kind selects
 * the handler and the casts applied to both fields at run time.
 */
package com.dalvetro.nebulabuds.activity.main;

import android.bluetooth.BluetoothDevice;
import android.content.Intent;

import com.google.common.util.concurrent.m0_2;

import java.io.File;
import java.io.IOException;
import java.util.List;

public final class MainActivityDispatchRunnable implements Runnable {
    public final int kind;
    public final Object target;
    /**
     * Its type depends on kind: a File, String, activity, Intent, IOException, BluetoothDevice or
     * List.
     */
    public final Object argument;

    public MainActivityDispatchRunnable(int i, Object obj, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.argument = obj2;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                FirmwareDownloadCallback.onFileReady((FirmwareDownloadCallback) this.target, (File) this.argument);
                return;
            case 1:
                ConnectRouteCallback.onStringResult((ConnectRouteCallback) this.target, (String) this.argument);
                return;
            case 2:
                // Unlike the other kinds, target holds the m0_2 value and argument holds the
                // activity, so callers build this kind with the order swapped.
                CameraXActivity.onCameraProviderReady((m0_2) this.target, (CameraXActivity) this.argument);
                return;
            case 3:
                MainActivity.onOpenA6OtaUpgradePage((MainActivity) this.target, (Intent) this.argument);
                return;
            case 4:
                MainActivity.onSendDataError((MainActivity) this.target, (IOException) this.argument);
                return;
            case 5:
                MainActivity.onConnectHuaweiDevice((MainActivity) this.target, (BluetoothDevice) this.argument);
                return;
            default:
                // Kinds 6 and above, or negative ones, arrive here; argument must be a List.
                MainActivity.onActivationHide((MainActivity) this.target, (List) this.argument);
                return;
        }
    }
}
