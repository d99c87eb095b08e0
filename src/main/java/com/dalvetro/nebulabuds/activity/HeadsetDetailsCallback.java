/*
 * Receives loaded headset data and posts one of two display updates to the activity's UI thread.
 */
package com.dalvetro.nebulabuds.activity;

class HeadsetDetailsCallback implements HeadsetActivateActivity.BtBudsCallback {
    final HeadsetLookupPermissionCallback lookupCallback;

    public HeadsetDetailsCallback(HeadsetLookupPermissionCallback lookupCallback) {
        this.lookupCallback = lookupCallback;
    }

    @Override
    public void onDataLoaded(String img, String name, String deviceType) {
        // A non-null image string is handed to Picasso; null falls back to the bundled headset
        // drawable.
        if (img != null) {
            lookupCallback.activity.runOnUiThread(new ShowHeadsetImageRunnable(this, img));
        } else {
            lookupCallback.activity.runOnUiThread(new ShowHeadsetDefaultIconRunnable(this));
        }
    }
}
