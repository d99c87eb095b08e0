/*
 * Click listener that passes the activity and the clicked view to one of three MainActivity
 * handlers by kind: 0 forwardCenterUpdateClick, 1 forwardJurisdictionTipClick, and any other value
 * handleOtherViewClick.
 */
package com.dalvetro.nebulabuds.activity.main;

import android.view.View;

public final class MainActivityClickListener implements View.OnClickListener {
    /**
     * Fixed at construction, so each instance always routes to the same handler.
     */
    public final int kind;
    public final MainActivity activity;

    public MainActivityClickListener(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                MainActivity.forwardCenterUpdateClick(activity, v);
                break;
            case 1:
                MainActivity.forwardJurisdictionTipClick(activity, v);
                break;
            default:
                MainActivity.handleOtherViewClick(activity, v);
                break;
        }
    }
}
