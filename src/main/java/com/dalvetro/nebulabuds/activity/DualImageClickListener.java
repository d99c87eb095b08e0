/*
 * Click listener for a pair of image views: mode 0 calls BaseActivity.selectVip and any other mode
 * calls deselectVip, each time passing the stored activity, both images and the clicked view, so
 * one class serves both buttons of the choice.
 */
package com.dalvetro.nebulabuds.activity;

import android.view.View;
import android.widget.ImageView;

public final class DualImageClickListener implements View.OnClickListener {
    public final int mode;
    public final BaseActivity activity;
    public final ImageView firstView;
    public final ImageView secondView;

    public DualImageClickListener(BaseActivity activity, ImageView firstView, ImageView secondView, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.firstView = firstView;
        this.secondView = secondView;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                BaseActivity.selectVip(this.activity, this.firstView, this.secondView, view);
                return;
            default:
                BaseActivity.deselectVip(this.activity, this.firstView, this.secondView, view);
                return;
        }
    }
}
