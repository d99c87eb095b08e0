/*
 * Runnable bound to one BluetoothGatt. Kind 0 calls runA6StandardReadsFor and any other value
 * calls forwardA6PostInit, each with the activity and that gatt.
 */
package com.dalvetro.nebulabuds.activity.main;

import android.bluetooth.BluetoothGatt;

public final class MainActivityGattRunnable implements Runnable {
    public final int kind;
    public final MainActivity activity;
    /**
     * Captured at construction, so run passes this same object even if the connection has changed
     * by then.
     */
    public final BluetoothGatt gatt;

    public MainActivityGattRunnable(MainActivity activity, BluetoothGatt gatt, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.gatt = gatt;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                MainActivity.runA6StandardReadsFor(activity, gatt);
                break;
            default:
                MainActivity.forwardA6PostInit(activity, gatt);
                break;
        }
    }
}
