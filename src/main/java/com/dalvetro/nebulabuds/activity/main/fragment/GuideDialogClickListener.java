/*
 * Routes a guide dialog's button clicks to the static handlers on GuideDialogFragment, picking the
 * handler by the action code fixed at construction.
 */
package com.dalvetro.nebulabuds.activity.main.fragment;

import android.view.View;

public final class GuideDialogClickListener implements View.OnClickListener {
    public final int action;
    public final GuideDialogFragment fragment;

    public GuideDialogClickListener(GuideDialogFragment guideDialogFragment, int i) {
        this.action = i;
        this.fragment = guideDialogFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Only action 0 goes to the previous-page handler; every other code, not just 1, falls
        // through to the next-page handler.
        switch (this.action) {
            case 0:
                GuideDialogFragment.handlePrevClick(this.fragment, view);
                return;
            default:
                GuideDialogFragment.handleNextClick(this.fragment, view);
                return;
        }
    }
}
