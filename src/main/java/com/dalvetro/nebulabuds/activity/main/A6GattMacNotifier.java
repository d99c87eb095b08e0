package com.dalvetro.nebulabuds.activity.main;

import androidx.fragment.app.Fragment;

/**
 * Runs on the UI thread and skips delivery when mineFragment is null or not attached, since
 * onBleEvent may need an added fragment.
 */
class A6GattMacNotifier implements Runnable {
    final A6GattCallback this$1;
    final String val$finalMac;

    public A6GattMacNotifier(A6GattCallback callback, String str) {
        this.this$1 = callback;
        this.val$finalMac = str;
    }

    @Override
    public void run() {
        Fragment fragment = this.this$1.mainActivity.mineFragment;
        if (fragment != null && fragment.isAdded()) {
            this.this$1.mainActivity.mineFragment.onBleEvent(this.val$finalMac);
        }
    }
}
