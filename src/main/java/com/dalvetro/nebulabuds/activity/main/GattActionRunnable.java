package com.dalvetro.nebulabuds.activity.main;

import android.bluetooth.BluetoothGatt;

/**
 * Runs a step on DeviceGattCallback with the stored gatt. Kind 0 calls checkAuthAndSync, and any
 * other value calls playConnectSoundThenDelay.
 */
public final class GattActionRunnable implements Runnable {
    public final int kind;
    public final BluetoothGatt gatt;
    public final DeviceGattCallback activity;

    public GattActionRunnable(DeviceGattCallback mainActivity$20, BluetoothGatt bluetoothGatt, int i) {
        this.kind = i;
        this.activity = mainActivity$20;
        this.gatt = bluetoothGatt;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                DeviceGattCallback.checkAuthAndSync(this.activity, this.gatt);
                return;
            default:
                DeviceGattCallback.playConnectSoundThenDelay(this.activity, this.gatt);
                return;
        }
    }
}
