/*
 * Click listener for SuperTranslationActivity controls. Each instance's action code picks which
 * static handler receives the click and view.
 */
package com.dalvetro.nebulabuds.activity.main;

import android.view.View;

public final class SuperTranslationClickListener implements View.OnClickListener {
    public final int action;
    public final SuperTranslationActivity activity;

    public SuperTranslationClickListener(SuperTranslationActivity superTranslationActivity, int action) {
        this.action = action;
        this.activity = superTranslationActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Code 0 is back, 1 is swap, 2 is start and 3 is source language. Every other code goes to
        // the target-language handler, so a new control needs its own case before default.
        switch (this.action) {
            case 0:
                SuperTranslationActivity.onBackClick(this.activity, view);
                return;
            case 1:
                SuperTranslationActivity.onSwapClick(this.activity, view);
                return;
            case 2:
                SuperTranslationActivity.onStartClick(this.activity, view);
                return;
            case 3:
                SuperTranslationActivity.onSourceLanguageClick(this.activity, view);
                return;
            default:
                SuperTranslationActivity.onTargetLanguageClick(this.activity, view);
                return;
        }
    }
}
