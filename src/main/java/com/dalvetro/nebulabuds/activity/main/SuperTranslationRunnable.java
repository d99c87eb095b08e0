/*
 * Deferred UI step for a SuperTranslationActivity, chosen by the action code fixed at
 * construction.
 */
package com.dalvetro.nebulabuds.activity.main;

public final class SuperTranslationRunnable implements Runnable {
    public final int action;
    public final SuperTranslationActivity activity;

    public SuperTranslationRunnable(SuperTranslationActivity superTranslationActivity, int action) {
        this.action = action;
        this.activity = superTranslationActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Code 0 updates the UI and 1 resets it. Any other code calls
        // SuperTranslationActivity$initListener$1.scrollToLatest with the activity.
        switch (this.action) {
            case 0:
                SuperTranslationActivity.updateUi(this.activity);
                return;
            case 1:
                SuperTranslationActivity.resetUi(this.activity);
                return;
            default:
                SuperTranslationActivity$initListener$1.scrollToLatest(this.activity);
                return;
        }
    }
}
