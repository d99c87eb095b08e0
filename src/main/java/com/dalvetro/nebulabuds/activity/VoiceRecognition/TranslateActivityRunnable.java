/*
 * Wraps a SimultaneousTranslateRecordActivity and an integer mode in a Runnable, so that one class
 * can stand for five no-argument actions on that activity. Each call to run() reads the mode and
 * calls the matching static method.
 */
package com.dalvetro.nebulabuds.activity.VoiceRecognition;

public final class TranslateActivityRunnable implements Runnable {
    public final int mode;

    public final SimultaneousTranslateRecordActivity activity;

    public TranslateActivityRunnable(SimultaneousTranslateRecordActivity simultaneousTranslateRecordActivity, int mode) {
        this.mode = mode;
        this.activity = simultaneousTranslateRecordActivity;
    }

    @Override
    public final void run() {
        // Modes 0 to 3 are named cases. Any other value, for example 4, reaches refreshState.
        switch (mode) {
            case 0:
                SimultaneousTranslateRecordActivity.refreshUi(activity);
                break;
            case 1:
                SimultaneousTranslateRecordActivity.updateViews(activity);
                break;
            case 2:
                SimultaneousTranslateRecordActivity.resetViews(activity);
                break;
            case 3:
                SimultaneousTranslateRecordActivity.updateList(activity);
                break;
            default:
                SimultaneousTranslateRecordActivity.refreshState(activity);
                break;
        }
    }
}
