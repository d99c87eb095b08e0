/*
 * Delays passing one string to a SimultaneousOptimizedActivity: mode 0 sends it to
 * showRecognizedText and any other mode sends it to showTranslatedText.
 */
package com.dalvetro.nebulabuds.activity.VoiceRecognition;

public final class OptimizedStringRunnable implements Runnable {
    public final int mode;

    public final SimultaneousOptimizedActivity activity;
    public final String text;

    /**
     * Mode is the first parameter here, whereas several sibling runnables take it last, so check
     * the argument order when constructing one.
     */
    public OptimizedStringRunnable(int mode, SimultaneousOptimizedActivity simultaneousOptimizedActivity, String str) {
        this.mode = mode;
        this.activity = simultaneousOptimizedActivity;
        this.text = str;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                SimultaneousOptimizedActivity.showRecognizedText(activity, text);
                break;
            default:
                SimultaneousOptimizedActivity.showTranslatedText(activity, text);
                break;
        }
    }
}
