package com.dalvetro.nebulabuds.activity.main;

/**
 * The device and position fields are reused: for A6OtaUpgradeActivity they hold the message and
 * the OTA code. (The HuaweiConnectPermissionCallback device branches were dropped: that class has no such members.)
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

    @Override
    public final void run() {
        switch (this.kind) {
            default:
                A6OtaUpgradeActivity.postStatus(this.position, (A6OtaUpgradeActivity) this.target, (String) this.device);
                return;
        }
    }
}
