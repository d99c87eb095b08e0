/*
 * Shows the connected headset with the bundled headset icon when no image string was supplied. It
 * fills in the device's name and address, swaps the text row for the device row and sets isBlue.
 */
package com.dalvetro.nebulabuds.activity;

import android.view.View;

import com.dalvetro.nebulabuds.R;

class ShowHeadsetDefaultIconRunnable implements Runnable {
    final HeadsetDetailsCallback detailsCallback;

    public ShowHeadsetDefaultIconRunnable(HeadsetDetailsCallback detailsCallback) {
        this.detailsCallback = detailsCallback;
    }

    @Override
    public void run() {
        detailsCallback.lookupCallback.activity.imageView.setImageResource(R.drawable.headset_icon);
        // Name and address come from headsetActivateBean, which the permission callback sets
        // before it starts the connection check that leads here.
        detailsCallback.lookupCallback.activity.blue_name.setText(detailsCallback.lookupCallback.activity.headsetActivateBean.getName());
        detailsCallback.lookupCallback.activity.blue_mac.setText(detailsCallback.lookupCallback.activity.headsetActivateBean.getAddress());
        detailsCallback.lookupCallback.activity.text_rv.setVisibility(View.GONE);
        detailsCallback.lookupCallback.activity.mac_rv.setVisibility(View.VISIBLE);
        detailsCallback.lookupCallback.activity.isBlue = true;
    }
}
