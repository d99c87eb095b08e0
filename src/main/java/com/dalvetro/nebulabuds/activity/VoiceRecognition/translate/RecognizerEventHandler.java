/*
 * Connects Speech SDK recognizer events to activity methods, with one instance per event kind
 * picked by caseIndex: 0 canceled, 1 session started, 2 recognizing, 3 recognized, and any other
 * value session stopped. Each case casts the event arguments, so an instance must be registered on
 * the event that matches its index. No thread switch happens here.
 */
package com.dalvetro.nebulabuds.activity.VoiceRecognition.translate;

import com.microsoft.cognitiveservices.speech.SessionEventArgs;
import com.microsoft.cognitiveservices.speech.SpeechRecognitionCanceledEventArgs;
import com.microsoft.cognitiveservices.speech.SpeechRecognitionEventArgs;
import com.microsoft.cognitiveservices.speech.util.EventHandler;

public final class RecognizerEventHandler implements EventHandler {
    public final int caseIndex;

    public final SimultaneousTranslateActivity activity;

    public RecognizerEventHandler(SimultaneousTranslateActivity activity, int caseIndex) {
        this.caseIndex = caseIndex;
        this.activity = activity;
    }

    public final void onEvent(Object sender, Object event) {
        switch (this.caseIndex) {
            case 0:
                activity.onRecognitionCanceled(sender, (SpeechRecognitionCanceledEventArgs) event);
                return;
            case 1:
                activity.onSessionStarted(sender, (SessionEventArgs) event);
                return;
            case 2:
                activity.onRecognizing(sender, (SpeechRecognitionEventArgs) event);
                return;
            case 3:
                activity.onRecognized(sender, (SpeechRecognitionEventArgs) event);
                return;
            // Covers index 4 and any other index not listed above.
            default:
                activity.onSessionStopped(sender, (SessionEventArgs) event);
                return;
        }
    }
}
