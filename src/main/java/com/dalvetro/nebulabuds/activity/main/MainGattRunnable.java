package com.dalvetro.nebulabuds.activity.main;

import android.bluetooth.BluetoothGatt;

public final class MainGattRunnable implements Runnable {
    public final int action;
    public final MainActivity$20 target;
    public final BluetoothGatt gatt;

    public MainGattRunnable(MainActivity$20 target, BluetoothGatt bluetoothGatt, int action) {
        this.action = action;
        this.target = target;
        this.gatt = bluetoothGatt;
    }

    @Override
    public final void run() {
        // 0 handles the GATT and any other action applies it. Both use the same MainActivity$20
        // target.
        switch (this.action) {
            case 0:
                MainActivity$20.handleGatt(this.target, this.gatt);
                return;
            default:
                MainActivity$20.applyGatt(this.target, this.gatt);
                return;
        }
    }
}
