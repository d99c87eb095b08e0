/*
 * Watch callback action that carries a device and a kind code. When run against a callback, kind 0
 * reports a mandatory upgrade for the device and any other kind reports an unfinished resource
 * update. A null callback is skipped.
 */
package com.dalvetro.nebulabuds.jieli;

import android.bluetooth.BluetoothDevice;

/**
 * 携带设备的手表回调动作
 */
public final class DeviceCallbackAction implements WatchManager.WatchCallbackAction {
    public final int kind;
    public final BluetoothDevice device;

    public DeviceCallbackAction(BluetoothDevice device, int kind) {
        this.kind = kind;
        this.device = device;
    }

    @Override
    public final void run(OnWatchCallback callback) {
        switch (kind) {
            case 0:
                if (callback != null) {
                    callback.onMandatoryUpgrade(device);
                }
                return;
            default:
                if (callback != null) {
                    callback.onResourceUpdateUnfinished(device);
                }
                return;
        }
    }
}
