/*
 * Puts the activity in its unbound state: the text row is shown, the device row is hidden, the
 * unbind_eraphone drawable is set and isBlue is cleared.
 */
package com.dalvetro.nebulabuds.activity;

import android.view.View;

import com.dalvetro.nebulabuds.R;

class ShowUnboundHeadsetRunnable implements Runnable {
    final HeadsetLookupPermissionCallback lookupCallback;

    public ShowUnboundHeadsetRunnable(HeadsetLookupPermissionCallback lookupCallback) {
        this.lookupCallback = lookupCallback;
    }

    @Override
    public void run() {
        lookupCallback.activity.text_rv.setVisibility(View.VISIBLE);
        lookupCallback.activity.mac_rv.setVisibility(View.GONE);
        lookupCallback.activity.imageView.setImageResource(R.drawable.unbind_eraphone);
        lookupCallback.activity.isBlue = false;
    }
}
