/*
 * Dispatches Speech SDK events to static handlers, with target changing type by kind. Kinds 0 to 2
 * hold a GoogleSimultaneousActivity whose recognized, session and continuous-recognition handlers
 * are called. Any other value holds a Semaphore, which is passed to the transcription-cancel
 * handler of SimultaneousRecordActivity.
 */
package com.dalvetro.nebulabuds.activity.VoiceRecognition;

import com.microsoft.cognitiveservices.speech.SessionEventArgs;
import com.microsoft.cognitiveservices.speech.SpeechRecognitionEventArgs;
import com.microsoft.cognitiveservices.speech.transcription.ConversationTranscriptionCanceledEventArgs;
import com.microsoft.cognitiveservices.speech.util.EventHandler;

import java.util.concurrent.Semaphore;

public final class SpeechRecognitionEventHandler implements EventHandler {
    // Selects which event handler is called
    public final int kind;
    public final Object target;

    /**
     * Because target is an Object, the compiler cannot check it against kind. A Semaphore given
     * with kind 0 to 2, or an activity given with any other kind, shows up only as a
     * ClassCastException when an event arrives.
     */
    public SpeechRecognitionEventHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onEvent(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                GoogleSimultaneousActivity.relayRecognizedSpeech((GoogleSimultaneousActivity) this.target, obj, (SpeechRecognitionEventArgs) obj2);
                return;
            case 1:
                GoogleSimultaneousActivity.closeSpeechRecognizer((GoogleSimultaneousActivity) this.target, obj, (SessionEventArgs) obj2);
                return;
            case 2:
                GoogleSimultaneousActivity.handleContinuousRecognition((GoogleSimultaneousActivity) this.target, obj, (SpeechRecognitionEventArgs) obj2);
                return;
            default:
                SimultaneousRecordActivity.releaseOnTranscriptionCanceled((Semaphore) this.target, obj, (ConversationTranscriptionCanceledEventArgs) obj2);
                return;
        }
    }
}
