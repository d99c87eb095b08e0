/*
 * Wraps a SimultaneousActivity and an integer mode in a Runnable, so that one class can stand for
 * eight no-argument actions on that activity. Each call to run() reads the mode and calls the
 * matching static method.
 */
package com.dalvetro.nebulabuds.activity.VoiceRecognition;

public final class SimultaneousActionRunnable implements Runnable {
    public final int mode;

    public final SimultaneousActivity activity;

    public SimultaneousActionRunnable(SimultaneousActivity simultaneousActivity, int mode) {
        this.mode = mode;
        this.activity = simultaneousActivity;
    }

    @Override
    public final void run() {
        // Unlike the similar runnables for the other activities, this switch names the cases 0 to
        // 6, so only the default branch, for example mode 7 or -1, reaches hideLoading.
        switch (mode) {
            case 0:
                SimultaneousActivity.refreshUi(activity);
                break;
            case 1:
                SimultaneousActivity.updateViews(activity);
                break;
            case 2:
                SimultaneousActivity.resetViews(activity);
                break;
            case 3:
                SimultaneousActivity.updateList(activity);
                break;
            case 4:
                SimultaneousActivity.startRecognition(activity);
                break;
            case 5:
                SimultaneousActivity.stopRecognition(activity);
                break;
            case 6:
                SimultaneousActivity.showLoading(activity);
                break;
            default:
                SimultaneousActivity.hideLoading(activity);
                break;
        }
    }
}
