/*
 * Turns speech SDK events into calls on SimultaneousTranslateActivity, so one class can serve as
 * three listeners. The kind set at construction picks the target: 0 sends interim results, 1 sends
 * final results, and any other value sends a session-stopped event.
 */
package com.dalvetro.nebulabuds.activity.VoiceRecognition.translate;

import com.microsoft.cognitiveservices.speech.SessionEventArgs;
import com.microsoft.cognitiveservices.speech.SpeechRecognitionEventArgs;
import com.microsoft.cognitiveservices.speech.util.EventHandler;

public final class SimultaneousTranslateEventHandler implements EventHandler {
    public final int kind;
    public final SimultaneousTranslateActivity target;

    public SimultaneousTranslateEventHandler(SimultaneousTranslateActivity activity, int i) {
        this.kind = i;
        this.target = activity;
    }

    @Override // com.microsoft.cognitiveservices.speech.util.EventHandler
    public final void onEvent(Object obj, Object obj2) {
        // The second argument is cast to the event type that kind expects, so a handler registered
        // for the wrong event throws ClassCastException.
        switch (this.kind) {
            case 0:
                this.target.onRecognizingResult(obj, (SpeechRecognitionEventArgs) obj2);
                return;
            case 1:
                this.target.onFinalResult(obj, (SpeechRecognitionEventArgs) obj2);
                return;
            default:
                this.target.onRecognitionSessionStopped(obj, (SessionEventArgs) obj2);
                return;
        }
    }
}
