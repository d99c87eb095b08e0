/*
 * Click listener for DemoActivity buttons. Each instance knows which button it serves through an
 * action code and forwards the click and view to the matching static handler.
 */
package com.dalvetro.nebulabuds.activity.main;

import android.view.View;

public final class DemoClickListener implements View.OnClickListener {
    public final int action;
    public final DemoActivity activity;

    public DemoClickListener(DemoActivity demoActivity, int action) {
        this.action = action;
        this.activity = demoActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Code 0 is connect, 1 is send and 2 is clear. Every other code, including out-of-range
        // ones, falls to the back handler.
        switch (this.action) {
            case 0:
                DemoActivity.onConnectClick(this.activity, view);
                return;
            case 1:
                DemoActivity.onSendClick(this.activity, view);
                return;
            case 2:
                DemoActivity.onClearClick(this.activity, view);
                return;
            default:
                DemoActivity.onBackClick(this.activity, view);
                return;
        }
    }
}
