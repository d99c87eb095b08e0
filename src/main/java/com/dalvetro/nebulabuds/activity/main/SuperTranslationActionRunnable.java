/*
 * Runs one of three actions for a SuperTranslationActivity when posted: kind 0 updates the
 * language labels, kind 1 refreshes them, and any other value calls
 * SuperTranslationActivity$initListener$1.scrollToLatest.
 */
package com.dalvetro.nebulabuds.activity.main;

public final class SuperTranslationActionRunnable implements Runnable {
    public final int kind;
    public final SuperTranslationActivity activity;

    public SuperTranslationActionRunnable(SuperTranslationActivity superTranslationActivity, int i) {
        this.kind = i;
        this.activity = superTranslationActivity;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                SuperTranslationActivity.updateLanguageLabels(this.activity);
                return;
            case 1:
                SuperTranslationActivity.refreshLanguageLabels(this.activity);
                return;
            default:
                SuperTranslationActivity$initListener$1.scrollToLatest(this.activity);
                return;
        }
    }
}
