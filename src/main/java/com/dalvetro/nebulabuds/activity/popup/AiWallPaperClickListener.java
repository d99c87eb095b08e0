/*
 * Routes a click to one of two static handlers on the popup it was built with, chosen by an action
 * code fixed at construction, passing the popup and the clicked view along.
 */
package com.dalvetro.nebulabuds.activity.popup;

import android.view.View;

public final class AiWallPaperClickListener implements View.OnClickListener {
    public final int action;
    public final AiWallPaperPopup popup;

    public AiWallPaperClickListener(AiWallPaperPopup aiWallPaperPopup, int action) {
        this.action = action;
        this.popup = aiWallPaperPopup;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                AiWallPaperPopup.clearClick(this.popup, view);
                return;
            // Any code other than 0 lands here, so 1 or any stray value confirms.
            default:
                AiWallPaperPopup.confirmClick(this.popup, view);
                return;
        }
    }
}
