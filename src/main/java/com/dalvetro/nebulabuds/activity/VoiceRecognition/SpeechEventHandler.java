/*
 * Binds Speech SDK transcription and session events to one SimultaneousRecordActivity. Kind 0
 * forwards transcribed results, 1 forwards session start, and any other value forwards session
 * stop, each with the sender and the typed event.
 */
package com.dalvetro.nebulabuds.activity.VoiceRecognition;

import com.microsoft.cognitiveservices.speech.SessionEventArgs;
import com.microsoft.cognitiveservices.speech.transcription.ConversationTranscriptionEventArgs;
import com.microsoft.cognitiveservices.speech.util.EventHandler;

public final class SpeechEventHandler implements EventHandler {
    // Selects which event handler is called
    public final int kind;
    public final SimultaneousRecordActivity activity;

    /**
     * The event argument is cast by kind. Registering kind 0 on a session event, or 1 or 2 on a
     * transcription event, throws ClassCastException when the event fires.
     */
    public SpeechEventHandler(SimultaneousRecordActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onEvent(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                SimultaneousRecordActivity.onTranscribed(this.activity, obj, (ConversationTranscriptionEventArgs) obj2);
                return;
            case 1:
                SimultaneousRecordActivity.onSessionStarted(this.activity, obj, (SessionEventArgs) obj2);
                return;
            default:
                SimultaneousRecordActivity.onSessionStopped(this.activity, obj, (SessionEventArgs) obj2);
                return;
        }
    }
}
