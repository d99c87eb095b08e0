package com.dalvetro.nebulabuds.activity.main;

import androidx.fragment.app.Fragment;

/**
 * Runs on the UI thread and skips delivery when mineFragment is null or not attached, since
 * onBleEvent may need an added fragment.
 */
class DeviceGattMacNotifier implements Runnable {
    final DeviceGattCallback this$1;
    final String val$finalMac;

    public DeviceGattMacNotifier(DeviceGattCallback callback, String str) {
        this.this$1 = callback;
        this.val$finalMac = str;
    }

    @Override
    public void run() {
        Fragment fragment = this.this$1.this$0.mineFragment;
        if (fragment != null && fragment.isAdded()) {
            this.this$1.this$0.mineFragment.onBleEvent(this.val$finalMac);
        }
    }
}
