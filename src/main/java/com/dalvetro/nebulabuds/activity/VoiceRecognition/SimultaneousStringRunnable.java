/*
 * Delays passing one string to a SimultaneousActivity, with the mode choosing among three static
 * display methods.
 */
package com.dalvetro.nebulabuds.activity.VoiceRecognition;

public final class SimultaneousStringRunnable implements Runnable {
    public final int mode;

    public final SimultaneousActivity activity;
    public final String text;

    public SimultaneousStringRunnable(int mode, SimultaneousActivity simultaneousActivity, String str) {
        this.mode = mode;
        this.activity = simultaneousActivity;
        this.text = str;
    }

    @Override
    public final void run() {
        // Mode 0 goes to showRecognizedText, mode 1 goes to showTranslatedText, and any other
        // value, for example 2, goes to showMessage.
        switch (mode) {
            case 0:
                SimultaneousActivity.showRecognizedText(activity, text);
                break;
            case 1:
                SimultaneousActivity.showTranslatedText(activity, text);
                break;
            default:
                SimultaneousActivity.showMessage(activity, text);
                break;
        }
    }
}
