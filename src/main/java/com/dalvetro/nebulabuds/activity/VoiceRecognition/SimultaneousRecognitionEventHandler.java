/*
 * Connects Speech SDK recognizer events to a SimultaneousActivity. Each instance is built with a
 * mode and attached to one event, and onEvent passes the sender and the cast arguments to the
 * matching static method.
 */
package com.dalvetro.nebulabuds.activity.VoiceRecognition;

import com.microsoft.cognitiveservices.speech.SessionEventArgs;
import com.microsoft.cognitiveservices.speech.SpeechRecognitionCanceledEventArgs;
import com.microsoft.cognitiveservices.speech.SpeechRecognitionEventArgs;
import com.microsoft.cognitiveservices.speech.util.EventHandler;

public final class SimultaneousRecognitionEventHandler implements EventHandler {
    public final int mode;

    public final SimultaneousActivity activity;

    public SimultaneousRecognitionEventHandler(SimultaneousActivity simultaneousActivity, int mode) {
        this.mode = mode;
        this.activity = simultaneousActivity;
    }

    @Override
    public final void onEvent(Object obj, Object obj2) {
        // Modes 1 and 2 expect SpeechRecognitionEventArgs and mode 3 expects
        // SpeechRecognitionCanceledEventArgs. Modes 0 and any value outside 0 to 3 expect
        // SessionEventArgs, so the mode must fit the event the instance is registered on, or the
        // cast throws.
        switch (mode) {
            case 0:
                SimultaneousActivity.onSessionStarted(activity, obj, (SessionEventArgs) obj2);
                break;
            case 1:
                SimultaneousActivity.onRecognizing(activity, obj, (SpeechRecognitionEventArgs) obj2);
                break;
            case 2:
                SimultaneousActivity.onRecognized(activity, obj, (SpeechRecognitionEventArgs) obj2);
                break;
            case 3:
                SimultaneousActivity.onCanceled(activity, obj, (SpeechRecognitionCanceledEventArgs) obj2);
                break;
            default:
                SimultaneousActivity.onSessionStopped(activity, obj, (SessionEventArgs) obj2);
                break;
        }
    }
}
