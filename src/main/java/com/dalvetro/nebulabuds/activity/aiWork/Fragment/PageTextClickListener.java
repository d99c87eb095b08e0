/*
 * Lets one View.OnClickListener class serve several PageTextFragment actions: each instance keeps
 * a fragment and a mode, and each click forwards the fragment and the clicked view to the static
 * method that the mode selects.
 */
package com.dalvetro.nebulabuds.activity.aiWork.Fragment;

import android.view.View;

public final class PageTextClickListener implements View.OnClickListener {
    public final int mode;
    public final PageTextFragment target;

    public PageTextClickListener(PageTextFragment fragment, int mode) {
        this.mode = mode;
        this.target = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                PageTextFragment.clearInput(target, view);
                return;
            case 1:
                PageTextFragment.onPrimaryClick(target, view);
                return;
            case 2:
                PageTextFragment.onSubmitClick(target, view);
                return;
            // Every mode outside 0 to 2, negatives included, reaches postPromptEvent.
            default:
                PageTextFragment.postPromptEvent(target, view);
                return;
        }
    }
}
