/*
 * Deferred task that carries a target and one value and hands both, by action code, to a static
 * method on MainActivity, CameraXActivity or FirmwareDownloadCallback. The constructor takes the
 * action first. Each case casts target and value to its own types, so all three constructor
 * arguments must be chosen together for the intended case.
 */
package com.dalvetro.nebulabuds.activity.main;

import android.bluetooth.BluetoothDevice;
import android.content.Intent;

import com.google.common.util.concurrent.ListenableFuture;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public final class MainActionRunnable implements Runnable {
    public final int action;
    public final Object target;
    public final Object value;

    public MainActionRunnable(int action, Object target, Object value) {
        this.action = action;
        this.target = target;
        this.value = value;
    }

    @Override
    public final void run() {
        // Case 1 swaps the roles: target is the ListenableFuture and value is the CameraXActivity.
        // In the MainActivity cases, target is the activity instead.
        switch (this.action) {
            case 0:
                FirmwareDownloadCallback.onFileDownloaded((FirmwareDownloadCallback) this.target, (File) this.value);
                return;
            case 1:
                CameraXActivity.onProviderReady((ListenableFuture) this.target, (CameraXActivity) this.value);
                return;
            case 2:
                MainActivity.forwardOpenA6OtaUpgradePage((MainActivity) this.target, (Intent) this.value);
                return;
            case 3:
                MainActivity.forwardSendDataError((MainActivity) this.target, (IOException) this.value);
                return;
            case 4:
                MainActivity.forwardConnectHuaweiDelayed((MainActivity) this.target, (BluetoothDevice) this.value);
                return;
            // Covers action 5 and any unknown value, which are then treated as a MainActivity with
            // an ArrayList.
            default:
                MainActivity.hideActivation((MainActivity) this.target, (ArrayList) this.value);
                return;
        }
    }
}
