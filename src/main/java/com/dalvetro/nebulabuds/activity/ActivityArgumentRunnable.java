/*
 * Wraps a target, one argument and an integer mode in a Runnable, so a single class can carry any
 * of six one-argument callbacks to code that takes a Runnable. run() casts both objects to the
 * types the chosen callback expects and makes that one call.
 */
package com.dalvetro.nebulabuds.activity;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import java.io.IOException;

/**
 * Runs one of several activity callbacks with a single argument, chosen by mode.
 */
public final class ActivityArgumentRunnable implements Runnable {
    public final Object argument;
    public final int mode;
    public final Object target;

    public ActivityArgumentRunnable(int mode, Object target, Object argument) {
        this.mode = mode;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        // Modes 0 to 4 each pick a named callback, and any other value, such as 5 or -1, falls to
        // onDeviceFound. A target or argument of the wrong type throws ClassCastException at the
        // cast.
        switch (this.mode) {
            case 0:
                UserDataCallback.handleSuccessResult((UserDataCallback) this.target, (String) this.argument);
                return;
            case 1:
                ServerActivity.readDataFromSocket((ServerActivity) this.target, (BluetoothSocket) this.argument);
                return;
            case 2:
                ServerActivity.showReceivedData((ServerActivity) this.target, (String) this.argument);
                return;
            case 3:
                ServerActivity.showReadError((ServerActivity) this.target, (IOException) this.argument);
                return;
            case 4:
                TextClassicsActivity.showReceivedData((TextClassicsActivity) this.target, (String) this.argument);
                return;
            default:
                TextClassicsActivity.onDeviceFound((TextClassicsActivity) this.target, (BluetoothDevice) this.argument);
                return;
        }
    }
}
