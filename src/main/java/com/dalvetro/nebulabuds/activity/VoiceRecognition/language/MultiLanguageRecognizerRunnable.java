/*
 * Wraps one call on a MultiLanguageSpeechRecognizer as a Runnable so it can be posted to a thread
 * or handler. The action code set at construction picks the call: 0 destroys, 1 starts the
 * watchdog, 2 refreshes the token, and 3 starts recognition. Any other value stops recognition.
 */
package com.dalvetro.nebulabuds.activity.VoiceRecognition.language;

public final class MultiLanguageRecognizerRunnable implements Runnable {
    public final int action;
    public final MultiLanguageSpeechRecognizer recognizer;

    public MultiLanguageRecognizerRunnable(MultiLanguageSpeechRecognizer multiLanguageSpeechRecognizer, int i) {
        this.action = i;
        this.recognizer = multiLanguageSpeechRecognizer;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                MultiLanguageSpeechRecognizer.invokeDestroy(this.recognizer);
                return;
            case 1:
                MultiLanguageSpeechRecognizer.invokeStartWatchdog(this.recognizer);
                return;
            case 2:
                MultiLanguageSpeechRecognizer.invokeTokenRefresh(this.recognizer);
                return;
            case 3:
                MultiLanguageSpeechRecognizer.invokeStartRecognition(this.recognizer);
                return;
            // Every code outside 0–3 stops recognition, so a mistyped action stops the recognizer
            // rather than being ignored.
            default:
                MultiLanguageSpeechRecognizer.invokeStopRecognition(this.recognizer);
                return;
        }
    }
}
