/*
 * Wraps a SuperSimultaneousActivity and an integer mode in a Runnable, so that one class can stand
 * for five no-argument actions on that activity, chosen each time run() executes.
 */
package com.dalvetro.nebulabuds.activity.VoiceRecognition;

public final class SuperActionRunnable implements Runnable {
    public final int mode;

    public final SuperSimultaneousActivity activity;

    public SuperActionRunnable(SuperSimultaneousActivity superSimultaneousActivity, int mode) {
        this.mode = mode;
        this.activity = superSimultaneousActivity;
    }

    @Override
    public final void run() {
        // Modes 0 to 3 are named cases. Every other value, such as 4 or -1, reaches showLoading.
        switch (mode) {
            case 0:
                SuperSimultaneousActivity.refreshUi(activity);
                break;
            case 1:
                SuperSimultaneousActivity.updateViews(activity);
                break;
            case 2:
                SuperSimultaneousActivity.resetViews(activity);
                break;
            case 3:
                SuperSimultaneousActivity.updateList(activity);
                break;
            default:
                SuperSimultaneousActivity.showLoading(activity);
                break;
        }
    }
}
