/*
 * Speech SDK event handler with no captured state that forwards sender and arguments to static
 * handlers on three activity classes. Kinds 0–1 go to GoogleSimultaneousActivity for canceled and
 * session-stopped events, and 2 goes to SimultaneousRecordActivity for transcription results. Kind
 * 3 goes to SuperSimultaneousActivity for translation-canceled events, and any other value goes to
 * its session handler.
 */
package com.dalvetro.nebulabuds.activity.VoiceRecognition;

import com.microsoft.cognitiveservices.speech.SessionEventArgs;
import com.microsoft.cognitiveservices.speech.SpeechRecognitionCanceledEventArgs;
import com.microsoft.cognitiveservices.speech.transcription.ConversationTranscriptionEventArgs;
import com.microsoft.cognitiveservices.speech.translation.TranslationRecognitionCanceledEventArgs;
import com.microsoft.cognitiveservices.speech.util.EventHandler;

public final class RecognitionEventHandler implements EventHandler {
    public final int kind;

    public RecognitionEventHandler(int kind) {
        this.kind = kind;
    }

    @Override // com.microsoft.cognitiveservices.speech.util.EventHandler
    public final void onEvent(Object sender, Object eventArgs) {
        // The cast of eventArgs follows kind, so each instance must be attached to an event whose
        // arguments have that type. The default branch expects SessionEventArgs.
        switch (this.kind) {
            case 0:
                GoogleSimultaneousActivity.releaseOnRecognitionCanceled(sender, (SpeechRecognitionCanceledEventArgs) eventArgs);
                return;
            case 1:
                GoogleSimultaneousActivity.releaseOnSessionStopped(sender, (SessionEventArgs) eventArgs);
                return;
            case 2:
                SimultaneousRecordActivity.ignoreTranscriptionResult(sender, (ConversationTranscriptionEventArgs) eventArgs);
                return;
            case 3:
                SuperSimultaneousActivity.onTranslationCanceled(sender, (TranslationRecognitionCanceledEventArgs) eventArgs);
                return;
            default:
                SuperSimultaneousActivity.onSessionEvent(sender, (SessionEventArgs) eventArgs);
                return;
        }
    }
}
