/*
 * Carries two strings to the activity: case 0 calls showRecognizedText, and any other index calls
 * showTranslatedText, so the pair can be posted to another thread, such as the UI thread. Both
 * strings are fixed when the runnable is created.
 */
package com.dalvetro.nebulabuds.activity.VoiceRecognition.translate;

public final class StringPairRunnable implements Runnable {
    public final int caseIndex;

    public final SimultaneousTranslateActivity activity;
    public final String firstText;
    public final String secondText;

    public StringPairRunnable(SimultaneousTranslateActivity activity, String firstText, String secondText, int caseIndex) {
        this.caseIndex = caseIndex;
        this.activity = activity;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    public final void run() {
        switch (this.caseIndex) {
            case 0:
                activity.showRecognizedText(firstText, secondText);
                return;
            default:
                activity.showTranslatedText(firstText, secondText);
                return;
        }
    }
}
