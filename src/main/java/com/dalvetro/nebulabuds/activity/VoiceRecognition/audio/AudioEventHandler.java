/*
 * Routes speech SDK events to static AudioActivity callbacks, picking the callback by an index
 * fixed when the handler is created. Indexes 0 to 2 handle recognizing, recognized and canceled
 * events, and every other index handles session-stopped.
 */
package com.dalvetro.nebulabuds.activity.VoiceRecognition.audio;

import com.microsoft.cognitiveservices.speech.SessionEventArgs;
import com.microsoft.cognitiveservices.speech.SpeechRecognitionCanceledEventArgs;
import com.microsoft.cognitiveservices.speech.SpeechRecognitionEventArgs;
import com.microsoft.cognitiveservices.speech.util.EventHandler;

public final class AudioEventHandler implements EventHandler {
    public final AudioActivity activity;
    public final int index;

    public AudioEventHandler(AudioActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onEvent(Object sender, Object event) {
        // The cast in each branch has to match the event type of the SDK event this handler was
        // registered on; pairing an index with the wrong event throws ClassCastException here.
        switch (this.index) {
            case 0: {
                AudioActivity.onRecognizing(this.activity, sender, (SpeechRecognitionEventArgs) event);
                break;
            }
            case 1: {
                AudioActivity.onRecognized(this.activity, sender, (SpeechRecognitionEventArgs) event);
                break;
            }
            case 2: {
                AudioActivity.onRecognitionCanceled(this.activity, sender, (SpeechRecognitionCanceledEventArgs) event);
                break;
            }
            default: {
                // Any index outside 0 to 2 ends up here, so it must only be used for
                // session-stopped events.
                AudioActivity.releaseOnSessionStopped(this.activity, sender, (SessionEventArgs) event);
                break;
            }
        }
    }
}
