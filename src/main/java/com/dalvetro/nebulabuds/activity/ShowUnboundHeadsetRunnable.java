package com.dalvetro.nebulabuds.activity;

import com.dalvetro.nebulabuds.R;

/**
 * Used when a device was read but both its name and address are empty. It resets to the "no
 * device" state.
 */
class ShowUnboundHeadsetRunnable implements Runnable {
    final HeadsetLookupPermissionCallback lookupCallback;

    public ShowUnboundHeadsetRunnable(HeadsetLookupPermissionCallback lookupCallback) {
        this.lookupCallback = lookupCallback;
    }

    @Override
    public void run() {
        lookupCallback.activity.text_rv.setVisibility(0);
        lookupCallback.activity.mac_rv.setVisibility(8);
        lookupCallback.activity.imageView.setImageResource(R.drawable.unbind_eraphone);
        lookupCallback.activity.isBlue = false;
    }
}
