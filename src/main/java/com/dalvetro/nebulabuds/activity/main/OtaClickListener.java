/*
 * Click listener for A6OtaUpgradeActivity with two roles, chosen by the action code.
 */
package com.dalvetro.nebulabuds.activity.main;

import android.view.View;

public final class OtaClickListener implements View.OnClickListener {
    public final int action;
    public final A6OtaUpgradeActivity activity;

    public OtaClickListener(A6OtaUpgradeActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Code 0 goes back; every other code runs the action-button handler.
        switch (this.action) {
            case 0:
                A6OtaUpgradeActivity.onBackClick(this.activity, view);
                return;
            default:
                A6OtaUpgradeActivity.onActionButtonClick(this.activity, view);
                return;
        }
    }
}
