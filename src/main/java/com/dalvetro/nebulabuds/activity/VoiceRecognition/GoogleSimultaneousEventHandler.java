/*
 * Speech SDK event handler that forwards each event's sender and arguments to a static handler
 * chosen by kind. Kinds 0–2 target a GoogleSimultaneousActivity for recognizing, session and
 * recognized events. Any other kind targets a Semaphore, passed to SimultaneousRecordActivity for
 * a canceled transcription.
 */
package com.dalvetro.nebulabuds.activity.VoiceRecognition;

import com.microsoft.cognitiveservices.speech.SessionEventArgs;
import com.microsoft.cognitiveservices.speech.SpeechRecognitionEventArgs;
import com.microsoft.cognitiveservices.speech.transcription.ConversationTranscriptionCanceledEventArgs;
import com.microsoft.cognitiveservices.speech.util.EventHandler;

import java.util.concurrent.Semaphore;

public final class GoogleSimultaneousEventHandler implements EventHandler {
    public final int kind;
    /**
     * Typed as Object because it holds an activity for kinds 0–2 and a Semaphore otherwise. kind
     * and target must match, and the event's argument type must suit the branch, or the casts in
     * onEvent throw ClassCastException.
     */
    public final Object target;

    public GoogleSimultaneousEventHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // com.microsoft.cognitiveservices.speech.util.EventHandler
    public final void onEvent(Object sender, Object eventArgs) {
        switch (this.kind) {
            case 0:
                GoogleSimultaneousActivity.postRecognizingUpdate((GoogleSimultaneousActivity) this.target, sender, (SpeechRecognitionEventArgs) eventArgs);
                return;
            case 1:
                GoogleSimultaneousActivity.closeSpeechRecognizer((GoogleSimultaneousActivity) this.target, sender, (SessionEventArgs) eventArgs);
                return;
            case 2:
                GoogleSimultaneousActivity.onRecognizedSpeech((GoogleSimultaneousActivity) this.target, sender, (SpeechRecognitionEventArgs) eventArgs);
                return;
            default:
                SimultaneousRecordActivity.releaseOnTranscriptionCanceled((Semaphore) this.target, sender, (ConversationTranscriptionCanceledEventArgs) eventArgs);
                return;
        }
    }
}
