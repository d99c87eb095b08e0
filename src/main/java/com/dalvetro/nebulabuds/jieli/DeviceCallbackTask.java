/*
 * Runnable that dispatches a device event to a callback bound at construction, so the task can be
 * queued and run later. Kind 0 calls onMandatoryUpgrade, and every other kind calls
 * onResourceUpdateUnfinished. A null callback makes run return without calling anything.
 */
package com.dalvetro.nebulabuds.jieli;

import android.bluetooth.BluetoothDevice;

/**
 * 向手表回调分发设备事件的任务
 */
public final class DeviceCallbackTask implements Runnable {
    public final int kind;
    public final OnWatchCallback callback;
    public final BluetoothDevice device;

    public DeviceCallbackTask(OnWatchCallback callback, BluetoothDevice device, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.device = device;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                if (callback == null) {
                    return;
                }
                callback.onMandatoryUpgrade(device);
                return;
            default:
                if (callback == null) {
                    return;
                }
                callback.onResourceUpdateUnfinished(device);
                return;
        }
    }
}
