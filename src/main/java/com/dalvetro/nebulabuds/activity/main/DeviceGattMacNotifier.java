/*
 * Runnable that hands a MAC string to the activity's mine fragment, and drops it when that
 * fragment is null or not attached.
 */
package com.dalvetro.nebulabuds.activity.main;

import androidx.fragment.app.Fragment;

class DeviceGattMacNotifier implements Runnable {
    final DeviceGattCallback callback;
    final String mac;

    public DeviceGattMacNotifier(DeviceGattCallback callback, String mac) {
        this.callback = callback;
        this.mac = mac;
    }

    @Override
    public void run() {
        Fragment fragment = this.callback.activity.mineFragment;
        if (fragment != null && fragment.isAdded()) {
            this.callback.activity.mineFragment.onBleEvent(this.mac);
        }
    }
}
