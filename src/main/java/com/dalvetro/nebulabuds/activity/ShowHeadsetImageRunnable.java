/*
 * Shows the connected headset with an image that Picasso loads from the supplied string. It then
 * fills in the device's name and address, swaps the text row for the device row and marks the
 * activity with isBlue.
 */
package com.dalvetro.nebulabuds.activity;

import android.view.View;

import com.squareup.picasso.Picasso;

class ShowHeadsetImageRunnable implements Runnable {
    final HeadsetDetailsCallback detailsCallback;
    final String imageUrl;

    public ShowHeadsetImageRunnable(HeadsetDetailsCallback detailsCallback, String imageUrl) {
        this.detailsCallback = detailsCallback;
        this.imageUrl = imageUrl;
    }

    @Override
    public void run() {
        // Picasso loads asynchronously, so the text and visibility changes below can appear before
        // the image does.
        Picasso.get().load(this.imageUrl).into(detailsCallback.lookupCallback.activity.imageView);
        detailsCallback.lookupCallback.activity.text_rv.setVisibility(View.GONE);
        detailsCallback.lookupCallback.activity.mac_rv.setVisibility(View.VISIBLE);
        detailsCallback.lookupCallback.activity.blue_name.setText(detailsCallback.lookupCallback.activity.headsetActivateBean.getName());
        detailsCallback.lookupCallback.activity.blue_mac.setText(detailsCallback.lookupCallback.activity.headsetActivateBean.getAddress());
        detailsCallback.lookupCallback.activity.isBlue = true;
    }
}
