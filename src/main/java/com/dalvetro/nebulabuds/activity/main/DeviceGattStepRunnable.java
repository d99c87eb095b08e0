/*
 * Holds a DeviceGattCallback and a BluetoothGatt until run(), where the action code picks
 * handleGatt for 0 and applyGatt for anything else. Both are static calls on DeviceGattCallback
 * that take the target explicitly.
 */
package com.dalvetro.nebulabuds.activity.main;

import android.bluetooth.BluetoothGatt;

public final class DeviceGattStepRunnable implements Runnable {
    public final int action;
    public final DeviceGattCallback target;
    public final BluetoothGatt gatt;

    public DeviceGattStepRunnable(DeviceGattCallback target, BluetoothGatt bluetoothGatt, int action) {
        this.action = action;
        this.target = target;
        this.gatt = bluetoothGatt;
    }

    @Override
    public final void run() {
        // 0 handles the GATT and any other action applies it. Both use the same DeviceGattCallback
        // target.
        switch (this.action) {
            case 0:
                DeviceGattCallback.handleGatt(this.target, this.gatt);
                return;
            // Any action other than 0, including negative values, ends here.
            default:
                DeviceGattCallback.applyGatt(this.target, this.gatt);
                return;
        }
    }
}
