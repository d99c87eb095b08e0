/*
 * Routes clicks from two views of A6OtaUpgradeActivity: kind 0 goes to onDismissTipClick and any
 * other value to onActionButtonClick, each with the clicked view.
 */
package com.dalvetro.nebulabuds.activity.main;

import android.view.View;

public final class OtaUpgradeClickListener implements View.OnClickListener {
    public final int kind;
    public final A6OtaUpgradeActivity activity;

    public OtaUpgradeClickListener(A6OtaUpgradeActivity a6OtaUpgradeActivity, int i) {
        this.kind = i;
        this.activity = a6OtaUpgradeActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                A6OtaUpgradeActivity.onDismissTipClick(this.activity, view);
                return;
            default:
                A6OtaUpgradeActivity.onActionButtonClick(this.activity, view);
                return;
        }
    }
}
