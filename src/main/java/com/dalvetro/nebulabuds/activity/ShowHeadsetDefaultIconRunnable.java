package com.dalvetro.nebulabuds.activity;

import com.dalvetro.nebulabuds.R;

/**
 * Runs on the UI thread when the lookup gave no image. The device is still shown, with the default
 * icon.
 */
class ShowHeadsetDefaultIconRunnable implements Runnable {
    final HeadsetDetailsCallback parent;

    public ShowHeadsetDefaultIconRunnable(HeadsetDetailsCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.outer.owner.imageView.setImageResource(R.drawable.headset_icon);
        parent.outer.owner.blue_name.setText(parent.outer.owner.headsetActivateBean.getName());
        parent.outer.owner.blue_mac.setText(parent.outer.owner.headsetActivateBean.getAddress());
        parent.outer.owner.text_rv.setVisibility(8);
        parent.outer.owner.mac_rv.setVisibility(0);
        // Activation stays possible even though the server did not recognise the device.
        parent.outer.owner.isBlue = true;
    }
}
