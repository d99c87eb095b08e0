/*
 * Adapts the Speech SDK's generic EventHandler callback into typed calls on AudioActivity, with
 * one instance made per event kind it is subscribed to. The constructor's int fixes the target
 * handler. onEvent casts the second argument to the matching event-args type, then passes the
 * sender and args on unchanged.
 */
package com.dalvetro.nebulabuds.activity.VoiceRecognition.audio;

import com.microsoft.cognitiveservices.speech.SessionEventArgs;
import com.microsoft.cognitiveservices.speech.SpeechRecognitionCanceledEventArgs;
import com.microsoft.cognitiveservices.speech.SpeechRecognitionEventArgs;
import com.microsoft.cognitiveservices.speech.util.EventHandler;

// Forwards speech SDK events to the AudioActivity handler selected by the event type
public final class AudioEventDispatcher implements EventHandler {
    public final int eventType;
    public final AudioActivity activity;

    public AudioEventDispatcher(AudioActivity audioActivity, int i) {
        this.eventType = i;
        this.activity = audioActivity;
    }

    @Override
    public final void onEvent(Object obj, Object obj2) {
        // Each cast assumes this instance was registered on the event that delivers that args
        // type; a mismatch throws ClassCastException when the event fires.
        switch (this.eventType) {
            case 0:
                AudioActivity.onRecognizingResult(this.activity, obj, (SpeechRecognitionEventArgs) obj2);
                return;
            case 1:
                AudioActivity.onRecognized(this.activity, obj, (SpeechRecognitionEventArgs) obj2);
                return;
            case 2:
                AudioActivity.onRecognitionCanceled(this.activity, obj, (SpeechRecognitionCanceledEventArgs) obj2);
                return;
            // Every id other than 0, 1 or 2 reaches the session-stopped handler and is cast to
            // SessionEventArgs.
            default:
                AudioActivity.onSessionStopped(this.activity, obj, (SessionEventArgs) obj2);
                return;
        }
    }
}
