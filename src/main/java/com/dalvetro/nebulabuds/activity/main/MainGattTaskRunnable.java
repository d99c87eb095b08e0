package com.dalvetro.nebulabuds.activity.main;

import android.bluetooth.BluetoothGatt;

public final class MainGattTaskRunnable implements Runnable {
    public final int action;
    public final MainActivity$21 target;
    public final BluetoothGatt value;

    public MainGattTaskRunnable(MainActivity$21 target, BluetoothGatt bluetoothGatt, int action) {
        this.action = action;
        this.target = target;
        this.value = bluetoothGatt;
    }

    @Override
    public final void run() {
        // 0 handles the GATT and any other action applies it. Both use the same MainActivity$21
        // target.
        switch (this.action) {
            case 0:
                MainActivity$21.invokeDiscoveryWrites(this.target, this.value);
                return;
            default:
                MainActivity$21.invokeStartA6Reads(this.target, this.value);
                return;
        }
    }
}
