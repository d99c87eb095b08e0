/*
 * Wraps an asBilingSimultaneousActivity and an integer mode in a Runnable, so that one class can
 * stand for seven different no-argument actions on that activity. Each call to run() reads the
 * mode and calls the matching static method on the activity.
 */
package com.dalvetro.nebulabuds.activity.VoiceRecognition;

public final class BilingualActionRunnable implements Runnable {
    /**
     * Set once in the constructor. Values 0 to 5 select a named case, and every other value,
     * negative or above 5, falls to the default branch.
     */
    public final int mode;

    public final asBilingSimultaneousActivity activity;

    public BilingualActionRunnable(asBilingSimultaneousActivity asbilingsimultaneousactivity, int mode) {
        this.mode = mode;
        this.activity = asbilingsimultaneousactivity;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                asBilingSimultaneousActivity.refreshUi(activity);
                break;
            case 1:
                asBilingSimultaneousActivity.updateViews(activity);
                break;
            case 2:
                asBilingSimultaneousActivity.resetViews(activity);
                break;
            case 3:
                asBilingSimultaneousActivity.updateList(activity);
                break;
            case 4:
                asBilingSimultaneousActivity.startRecognition(activity);
                break;
            case 5:
                asBilingSimultaneousActivity.stopRecognition(activity);
                break;
            // Example: mode 6 and mode -1 both end up in showLoading.
            default:
                asBilingSimultaneousActivity.showLoading(activity);
                break;
        }
    }
}
