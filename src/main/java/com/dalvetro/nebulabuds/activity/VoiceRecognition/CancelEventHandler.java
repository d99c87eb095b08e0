/*
 * Adapts Speech SDK event callbacks to static handlers on three activities. The kind picks the
 * handler, and onEvent casts the event argument to the type that handler takes before forwarding
 * it with the sender unchanged. No activity instance is held, so each handler gets only the sender
 * and the event.
 */
package com.dalvetro.nebulabuds.activity.VoiceRecognition;

import com.microsoft.cognitiveservices.speech.SessionEventArgs;
import com.microsoft.cognitiveservices.speech.SpeechRecognitionCanceledEventArgs;
import com.microsoft.cognitiveservices.speech.transcription.ConversationTranscriptionEventArgs;
import com.microsoft.cognitiveservices.speech.translation.TranslationRecognitionCanceledEventArgs;
import com.microsoft.cognitiveservices.speech.util.EventHandler;

public final class CancelEventHandler implements EventHandler {
    // Selects which event handler is called
    public final int kind;

    /**
     * The kind must match the event this handler is registered for; a wrong pairing raises
     * ClassCastException at the cast in onEvent.
     */
    public CancelEventHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onEvent(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                GoogleSimultaneousActivity.releaseSemaphoreOnCanceled(obj, (SpeechRecognitionCanceledEventArgs) obj2);
                return;
            case 1:
                GoogleSimultaneousActivity.releaseSemaphoreOnSessionStopped(obj, (SessionEventArgs) obj2);
                return;
            case 2:
                SimultaneousRecordActivity.onTranscribingIntermediate(obj, (ConversationTranscriptionEventArgs) obj2);
                return;
            case 3:
                SuperSimultaneousActivity.releaseOnTranslationCanceled(obj, (TranslationRecognitionCanceledEventArgs) obj2);
                return;
            default:
                SuperSimultaneousActivity.releaseOnSessionStopped(obj, (SessionEventArgs) obj2);
                return;
        }
    }
}
