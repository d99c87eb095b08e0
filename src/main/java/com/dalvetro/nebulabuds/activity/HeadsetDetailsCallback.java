package com.dalvetro.nebulabuds.activity;

/**
 * This can be called from a non-UI thread (the HTTP callback), so all view changes are posted to
 * the UI thread.
 */
class HeadsetDetailsCallback implements HeadsetActivateActivity.BtBudsCallback {
    final HeadsetLookupPermissionCallback outer;

    public HeadsetDetailsCallback(HeadsetLookupPermissionCallback outer) {
        this.outer = outer;
    }

    @Override
    public void onDataLoaded(String img, String name, String deviceType) {
        // Only img is checked; name and type are not used here.
        if (img != null) {
            outer.owner.runOnUiThread(new ShowHeadsetImageRunnable(this, img));
        } else {
            outer.owner.runOnUiThread(new ShowHeadsetDefaultIconRunnable(this));
        }
    }
}
