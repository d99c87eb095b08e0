/*
 * Wraps a SimultaneousOptimizedActivity and an integer mode in a Runnable, so that one class can
 * stand for seven different no-argument actions on that activity. Each call to run() reads the
 * mode and calls the matching static method.
 */
package com.dalvetro.nebulabuds.activity.VoiceRecognition;

public final class OptimizedActionRunnable implements Runnable {
    /**
     * Set once in the constructor. Values 0 to 5 select a named case, and anything else, for
     * example 6 or -1, ends up in showLoading.
     */
    public final int mode;

    public final SimultaneousOptimizedActivity activity;

    public OptimizedActionRunnable(SimultaneousOptimizedActivity simultaneousOptimizedActivity, int mode) {
        this.mode = mode;
        this.activity = simultaneousOptimizedActivity;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                SimultaneousOptimizedActivity.refreshUi(activity);
                break;
            case 1:
                SimultaneousOptimizedActivity.updateViews(activity);
                break;
            case 2:
                SimultaneousOptimizedActivity.resetViews(activity);
                break;
            case 3:
                SimultaneousOptimizedActivity.updateList(activity);
                break;
            case 4:
                SimultaneousOptimizedActivity.startRecognition(activity);
                break;
            case 5:
                SimultaneousOptimizedActivity.stopRecognition(activity);
                break;
            default:
                SimultaneousOptimizedActivity.showLoading(activity);
                break;
        }
    }
}
