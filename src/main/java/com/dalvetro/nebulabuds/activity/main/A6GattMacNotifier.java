/*
 * Runnable that hands a MAC string to the activity's mine fragment, and drops it when that
 * fragment is null or not attached.
 */
package com.dalvetro.nebulabuds.activity.main;

import androidx.fragment.app.Fragment;

class A6GattMacNotifier implements Runnable {
    final A6GattCallback callback;
    final String mac;

    public A6GattMacNotifier(A6GattCallback callback, String mac) {
        this.callback = callback;
        this.mac = mac;
    }

    @Override
    public void run() {
        Fragment fragment = this.callback.mainActivity.mineFragment;
        if (fragment != null && fragment.isAdded()) {
            this.callback.mainActivity.mineFragment.onBleEvent(this.mac);
        }
    }
}
