package com.dalvetro.nebulabuds.activity;

import com.squareup.picasso.Picasso;

/**
 * Runs on the UI thread when the server returned an image. It shows the device panel with that
 * image, name and MAC.
 */
class ShowHeadsetImageRunnable implements Runnable {
    final HeadsetDetailsCallback parent;
    final String imageUrl;

    public ShowHeadsetImageRunnable(HeadsetDetailsCallback parent, String imageUrl) {
        this.parent = parent;
        this.imageUrl = imageUrl;
    }

    @Override
    public void run() {
        Picasso.get().load(this.imageUrl).into(parent.outer.owner.imageView);
        // Here 8 is View.GONE and 0 is View.VISIBLE.
        parent.outer.owner.text_rv.setVisibility(8);
        parent.outer.owner.mac_rv.setVisibility(0);
        parent.outer.owner.blue_name.setText(parent.outer.owner.headsetActivateBean.getName());
        parent.outer.owner.blue_mac.setText(parent.outer.owner.headsetActivateBean.getAddress());
        // Enables submitting the activation code on the next tap.
        parent.outer.owner.isBlue = true;
    }
}
