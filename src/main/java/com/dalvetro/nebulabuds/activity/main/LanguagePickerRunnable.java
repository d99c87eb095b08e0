/*
 * Posts one of two deferred steps for a LanguagePickerActivity, chosen by the action code fixed at
 * construction.
 */
package com.dalvetro.nebulabuds.activity.main;

public final class LanguagePickerRunnable implements Runnable {
    public final int action;
    public final LanguagePickerActivity activity;

    public LanguagePickerRunnable(LanguagePickerActivity languagePickerActivity, int action) {
        this.action = action;
        this.activity = languagePickerActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Code 0 sets the done text; any other code runs runPickerLayoutFix.
        switch (this.action) {
            case 0:
                LanguagePickerActivity.setDoneText(this.activity);
                return;
            default:
                LanguagePickerActivity.runPickerLayoutFix(this.activity);
                return;
        }
    }
}
