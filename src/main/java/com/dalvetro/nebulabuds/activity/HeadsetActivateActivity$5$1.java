package com.dalvetro.nebulabuds.activity;

/**
 * This can be called from a non-UI thread (the HTTP callback), so all view changes are posted to
 * the UI thread.
 */
class HeadsetActivateActivity$5$1 implements HeadsetActivateActivity.BtBudsCallback {
    final HeadsetActivateActivity$5 outer;

    public HeadsetActivateActivity$5$1(HeadsetActivateActivity$5 outer) {
        this.outer = outer;
    }

    @Override
    public void onDataLoaded(String img, String name, String deviceType) {
        // Only img is checked; name and type are not used here.
        if (img != null) {
            outer.owner.runOnUiThread(new HeadsetActivateActivity$5$1$1(this, img));
        } else {
            outer.owner.runOnUiThread(new HeadsetActivateActivity$5$1$2(this));
        }
    }
}
