/*
 * Routes clicks to one of four ChangeEmailActivity handlers, chosen by a mode fixed at
 * construction, so one listener class serves several views.
 */
package com.dalvetro.nebulabuds.activity;

import android.view.View;

public final class ChangeEmailClickListener implements View.OnClickListener {
    public final int mode;
    public final ChangeEmailActivity activity;

    public ChangeEmailClickListener(ChangeEmailActivity changeEmailActivity, int mode) {
        this.mode = mode;
        this.activity = changeEmailActivity;
    }

    @Override
    public final void onClick(View view) {
        // Only modes 0 to 2 are tested, so any other value, not only 3, triggers
        // onConfirmChangeClicked.
        switch (this.mode) {
            case 0:
                this.activity.onBackClicked(view);
                return;
            case 1:
                this.activity.onSendOldEmailCodeClicked(view);
                return;
            case 2:
                this.activity.onSendNewEmailCodeClicked(view);
                return;
            default:
                this.activity.onConfirmChangeClicked(view);
                return;
        }
    }
}
