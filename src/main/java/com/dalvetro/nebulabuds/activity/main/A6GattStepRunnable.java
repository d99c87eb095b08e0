/*
 * Defers one of two A6GattCallback steps for a single BluetoothGatt so it can run later as a
 * Runnable, with the integer action choosing which step runs.
 */
package com.dalvetro.nebulabuds.activity.main;

import android.bluetooth.BluetoothGatt;

public final class A6GattStepRunnable implements Runnable {
    /**
     * Selects the step in run(): 0 gives invokeDiscoveryWrites, and every other value, such as 1
     * or -5, gives invokeStartA6Reads.
     */
    public final int action;
    public final A6GattCallback target;
    public final BluetoothGatt value;

    public A6GattStepRunnable(A6GattCallback target, BluetoothGatt bluetoothGatt, int action) {
        this.action = action;
        this.target = target;
        this.value = bluetoothGatt;
    }

    @Override
    public final void run() {
        // 0 handles the GATT and any other action applies it. Both use the same A6GattCallback
        // target.
        switch (this.action) {
            case 0:
                A6GattCallback.invokeDiscoveryWrites(this.target, this.value);
                return;
            default:
                A6GattCallback.invokeStartA6Reads(this.target, this.value);
                return;
        }
    }
}
