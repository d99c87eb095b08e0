/*
 * Adapts Speech SDK event callbacks to static handlers on MultiLanguageSpeechRecognizer, with one
 * instance per subscribed event. The eventType set at construction chooses the target: 0
 * recognizing, 1 recognized, 2 canceled, 3 session started, and any other value session stopped.
 * The sender is passed through unchanged. The event arguments are cast to the type that target
 * expects, so an instance must be attached only to the matching event, or the cast throws
 * ClassCastException.
 */
package com.dalvetro.nebulabuds.activity.VoiceRecognition.language;

import com.microsoft.cognitiveservices.speech.SessionEventArgs;
import com.microsoft.cognitiveservices.speech.SpeechRecognitionCanceledEventArgs;
import com.microsoft.cognitiveservices.speech.SpeechRecognitionEventArgs;
import com.microsoft.cognitiveservices.speech.util.EventHandler;

public final class RecognizerEventHandler implements EventHandler {
    public final int eventType;
    public final MultiLanguageSpeechRecognizer recognizer;

    public RecognizerEventHandler(MultiLanguageSpeechRecognizer multiLanguageSpeechRecognizer, int i) {
        this.eventType = i;
        this.recognizer = multiLanguageSpeechRecognizer;
    }

    @Override
    public final void onEvent(Object obj, Object obj2) {
        switch (this.eventType) {
            case 0:
                MultiLanguageSpeechRecognizer.invokeRecognizing(this.recognizer, obj, (SpeechRecognitionEventArgs) obj2);
                return;
            case 1:
                MultiLanguageSpeechRecognizer.invokeRecognized(this.recognizer, obj, (SpeechRecognitionEventArgs) obj2);
                return;
            case 2:
                MultiLanguageSpeechRecognizer.invokeCanceled(this.recognizer, obj, (SpeechRecognitionCanceledEventArgs) obj2);
                return;
            case 3:
                MultiLanguageSpeechRecognizer.invokeSessionStarted(this.recognizer, obj, (SessionEventArgs) obj2);
                return;
            // Any code other than 0–3 is treated as session stopped, so the arguments must be
            // SessionEventArgs here.
            default:
                MultiLanguageSpeechRecognizer.invokeSessionStopped(this.recognizer, obj, (SessionEventArgs) obj2);
                return;
        }
    }
}
