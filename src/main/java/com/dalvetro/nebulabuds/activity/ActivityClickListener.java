/*
 * Routes a view click to one of three static activity handlers by mode: 0 closes the tip, 1 opens
 * the VIP purchase, and any other value runs the back handler, which needs the activity to be a
 * CommunicationRecordActivity or the cast throws ClassCastException.
 */
package com.dalvetro.nebulabuds.activity;

import android.view.View;

public final class ActivityClickListener implements View.OnClickListener {
    public final int mode;
    public final BaseActivity activity;

    public ActivityClickListener(BaseActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                BaseActivity.onTipCloseClick(this.activity, view);
                return;
            case 1:
                BaseActivity.openVipPurchase(this.activity, view);
                return;
            default:
                CommunicationRecordActivity.handleBackClick((CommunicationRecordActivity) this.activity, view);
                return;
        }
    }
}
