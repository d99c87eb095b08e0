/*
 * Wraps one call on an AliyunRealtimeSpeechRecognizer as a Runnable so it can be handed to a
 * thread or handler. The action code fixed at construction picks the call: 0 starts recognition, 1
 * runs the audio loop, and any other value stops recognition.
 */
package com.dalvetro.nebulabuds.activity.VoiceRecognition.language;

public final class AliyunRecognizerRunnable implements Runnable {
    public final int action;
    public final AliyunRealtimeSpeechRecognizer recognizer;

    public AliyunRecognizerRunnable(AliyunRealtimeSpeechRecognizer aliyunRealtimeSpeechRecognizer, int i) {
        this.action = i;
        this.recognizer = aliyunRealtimeSpeechRecognizer;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                AliyunRealtimeSpeechRecognizer.runStartRecognition(this.recognizer);
                return;
            case 1:
                AliyunRealtimeSpeechRecognizer.runAudioLoop(this.recognizer);
                return;
            // Every code other than 0 and 1 lands here, so an unexpected value stops recognition
            // rather than doing nothing.
            default:
                AliyunRealtimeSpeechRecognizer.runStopRecognition(this.recognizer);
                return;
        }
    }
}
