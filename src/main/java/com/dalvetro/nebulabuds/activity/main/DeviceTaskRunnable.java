/*
 * Deferred task whose use is set by the constructor: it either reports OTA progress to an
 * A6OtaUpgradeActivity or passes a Bluetooth device state to a HuaweiConnectPermissionCallback.
 * The int field text carries the progress or the state, and value carries the message string or
 * the device.
 */
package com.dalvetro.nebulabuds.activity.main;

import android.bluetooth.BluetoothDevice;

public final class DeviceTaskRunnable implements Runnable {
    public final int action;
    public final Object target;
    public final int text;
    public final Object value;

    public DeviceTaskRunnable(int progress, A6OtaUpgradeActivity a6OtaUpgradeActivity, String str) {
        // Fixed at 2 so that run() reaches the default branch, the only branch that casts target
        // to A6OtaUpgradeActivity.
        this.action = 2;
        this.target = a6OtaUpgradeActivity;
        this.text = progress;
        this.value = str;
    }

    /**
     * Only actions 0 and 1 cast target to HuaweiConnectPermissionCallback. Any other action given
     * here sends the callback to the OTA branch, whose cast fails.
     */
    public DeviceTaskRunnable(HuaweiConnectPermissionCallback target, BluetoothDevice bluetoothDevice, int state, int action) {
        this.action = action;
        this.target = target;
        this.value = bluetoothDevice;
        this.text = state;
    }

    @Override
    public final void run() {
        // Action 0 calls onDeviceState and action 1 calls applyDeviceState, both with the same
        // device and state.
        switch (this.action) {
            case 0:
                HuaweiConnectPermissionCallback.onDeviceState((HuaweiConnectPermissionCallback) this.target, (BluetoothDevice) this.value, this.text);
                return;
            case 1:
                HuaweiConnectPermissionCallback.applyDeviceState((HuaweiConnectPermissionCallback) this.target, (BluetoothDevice) this.value, this.text);
                return;
            default:
                A6OtaUpgradeActivity.applyProgress(this.text, (A6OtaUpgradeActivity) this.target, (String) this.value);
                return;
        }
    }
}
