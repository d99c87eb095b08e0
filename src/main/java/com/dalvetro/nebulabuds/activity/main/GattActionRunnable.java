package com.dalvetro.nebulabuds.activity.main;

import android.bluetooth.BluetoothGatt;

/**
 * Runs a step on DeviceGattCallback with the stored gatt. Kind 0 calls checkAuthAndSync, and any
 * other value calls playConnectSoundThenDelay.
 */
public final class GattActionRunnable implements Runnable {
    public final int kind;
    public final BluetoothGatt gatt;
    public final DeviceGattCallback callback;

    public GattActionRunnable(DeviceGattCallback callback, BluetoothGatt bluetoothGatt, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.gatt = bluetoothGatt;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                DeviceGattCallback.checkAuthAndSync(this.callback, this.gatt);
                return;
            default:
                DeviceGattCallback.playConnectSoundThenDelay(this.callback, this.gatt);
                return;
        }
    }
}
