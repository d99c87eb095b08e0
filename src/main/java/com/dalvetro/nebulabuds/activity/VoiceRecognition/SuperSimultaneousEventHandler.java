/*
 * Forwards Speech SDK translation and session events to static handlers on one
 * SuperSimultaneousActivity, with kind choosing the handler and the event cast to that handler's
 * type.
 */
package com.dalvetro.nebulabuds.activity.VoiceRecognition;

import com.microsoft.cognitiveservices.speech.SessionEventArgs;
import com.microsoft.cognitiveservices.speech.translation.TranslationRecognitionEventArgs;
import com.microsoft.cognitiveservices.speech.util.EventHandler;

public final class SuperSimultaneousEventHandler implements EventHandler {
    // Selects which event handler is called
    public final int kind;
    public final SuperSimultaneousActivity activity;

    public SuperSimultaneousEventHandler(SuperSimultaneousActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onEvent(Object obj, Object obj2) {
        // Kind 0 expects a session event. Kind 1 and every other value both take
        // TranslationRecognitionEventArgs and differ only in the handler called, so a swapped kind
        // passes the cast and quietly runs the other handler.
        switch (this.kind) {
            case 0:
                SuperSimultaneousActivity.closeSpeechRecognizer(this.activity, obj, (SessionEventArgs) obj2);
                return;
            case 1:
                SuperSimultaneousActivity.postRecognitionResult(this.activity, obj, (TranslationRecognitionEventArgs) obj2);
                return;
            default:
                SuperSimultaneousActivity.handleTranslationRecognized(this.activity, obj, (TranslationRecognitionEventArgs) obj2);
                return;
        }
    }
}
