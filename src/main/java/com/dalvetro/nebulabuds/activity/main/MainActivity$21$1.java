package com.dalvetro.nebulabuds.activity.main;

import androidx.fragment.app.Fragment;

/**
 * Runs on the UI thread and skips delivery when mineFragment is null or not attached, since
 * onBleEvent may need an added fragment.
 */
class MainActivity$21$1 implements Runnable {
    final MainActivity$21 this$1;
    final String val$finalMac;

    public MainActivity$21$1(MainActivity$21 callback, String str) {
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
