package com.dalvetro.nebulabuds.activity;

import com.dalvetro.nebulabuds.R;

/**
 * Used when a device was read but both its name and address are empty. It resets to the "no
 * device" state.
 */
class ShowUnboundHeadsetRunnable implements Runnable {
    final HeadsetLookupPermissionCallback outer;

    public ShowUnboundHeadsetRunnable(HeadsetLookupPermissionCallback outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        outer.owner.text_rv.setVisibility(0);
        outer.owner.mac_rv.setVisibility(8);
        outer.owner.imageView.setImageResource(R.drawable.unbind_eraphone);
        outer.owner.isBlue = false;
    }
}
