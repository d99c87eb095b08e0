/*
 * Wraps a start (case 0) or stop (any other index) of two speech recognizers through the activity,
 * so the call can be handed to a handler or executor. Both recognizers are fixed at construction,
 * so the runnable acts on the pair that existed when it was created, even if the activity has
 * since replaced them.
 */
package com.dalvetro.nebulabuds.activity.VoiceRecognition.translate;

import com.microsoft.cognitiveservices.speech.SpeechRecognizer;

public final class RecognizerPairRunnable implements Runnable {
    public final int caseIndex;

    public final SimultaneousTranslateActivity activity;
    public final SpeechRecognizer recognizer;
    public final SpeechRecognizer secondRecognizer;

    public RecognizerPairRunnable(SimultaneousTranslateActivity activity, SpeechRecognizer recognizer, SpeechRecognizer secondRecognizer,  int caseIndex) {
        this.caseIndex = caseIndex;
        this.activity = activity;
        this.recognizer = recognizer;
        this.secondRecognizer = secondRecognizer;
    }

    public final void run() {
        switch (this.caseIndex) {
            case 0:
                activity.startRecognizers(recognizer, secondRecognizer);
                return;
            default:
                activity.stopRecognizers(recognizer, secondRecognizer);
                return;
        }
    }
}
