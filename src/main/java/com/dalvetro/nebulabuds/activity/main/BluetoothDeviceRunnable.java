package com.dalvetro.nebulabuds.activity.main;

import android.bluetooth.BluetoothDevice;

/**
 * The device and position fields are reused. For MainActivity$39 they hold a BluetoothDevice and
 * an index; for A6OtaUpgradeActivity they hold a String and an int.
 */
public final class BluetoothDeviceRunnable implements Runnable {
    public final int kind;
    public final Object device;
    public final Object target;
    public final int position;

    /**
     * Always uses kind 2, so run takes the default branch and casts device to String.
     */
    public BluetoothDeviceRunnable(int i, A6OtaUpgradeActivity a6OtaUpgradeActivity, String str) {
        this.kind = 2;
        this.target = a6OtaUpgradeActivity;
        this.position = i;
        this.device = str;
    }

    public BluetoothDeviceRunnable(MainActivity$39 mainActivity$39, BluetoothDevice bluetoothDevice, int i, int i2) {
        this.kind = i2;
        this.target = mainActivity$39;
        this.device = bluetoothDevice;
        this.position = i;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                MainActivity$39.notifyDevice((MainActivity$39) this.target, (BluetoothDevice) this.device, this.position);
                return;
            case 1:
                MainActivity$39.updateDevice((MainActivity$39) this.target, (BluetoothDevice) this.device, this.position);
                return;
            default:
                A6OtaUpgradeActivity.postStatus(this.position, (A6OtaUpgradeActivity) this.target, (String) this.device);
                return;
        }
    }
}
