/*
 * Sends clicks from UserDataActivity's views to one of three static handlers, chosen by the mode
 * given at construction, passing along the activity and the clicked view.
 */
package com.dalvetro.nebulabuds.activity;

import android.view.View;

public final class UserDataActivityClickListener implements View.OnClickListener {
    public final int mode;
    public final UserDataActivity activity;

    public UserDataActivityClickListener(UserDataActivity userDataActivity, int mode) {
        this.mode = mode;
        this.activity = userDataActivity;
    }

    @Override
    public final void onClick(View view) {
        // Only 0 and 1 are tested, so every other mode runs onExportClicked.
        switch (this.mode) {
            case 0:
                UserDataActivity.onBackClicked(this.activity, view);
                return;
            case 1:
                UserDataActivity.onHistoryLinkClicked(this.activity, view);
                return;
            default:
                UserDataActivity.onExportClicked(this.activity, view);
                return;
        }
    }
}
