/*
 * Adapts speech SDK event callbacks to AcrossAppActivity forwarders, picking the handler by the
 * action code set when the router is created. Codes 0 and 1 cast the event arguments to
 * SpeechRecognitionEventArgs for the intermediate and translation-result forwarders; every other
 * code casts them to SessionEventArgs and forwards an error.
 */
package com.dalvetro.nebulabuds.activity.VoiceRecognition.AcrossApp;

import com.microsoft.cognitiveservices.speech.SessionEventArgs;
import com.microsoft.cognitiveservices.speech.SpeechRecognitionEventArgs;
import com.microsoft.cognitiveservices.speech.util.EventHandler;

public final class AcrossAppEventRouter implements EventHandler {
    public final int action;
    public final AcrossAppActivity activity;

    public AcrossAppEventRouter(AcrossAppActivity activity, int i) {
        this.action = i;
        this.activity = activity;
    }

    @Override
    public final void onEvent(Object obj, Object obj2) {
        int i = this.action;
        if (i == 0) {
            AcrossAppActivity.forwardIntermediateResult(this.activity, obj, (SpeechRecognitionEventArgs) obj2);
        } else if (i == 1) {
            AcrossAppActivity.forwardTranslationResult(this.activity, obj, (SpeechRecognitionEventArgs) obj2);
        } else {
            AcrossAppActivity.forwardTranslationError(this.activity, obj, (SessionEventArgs) obj2);
        }
    }
}
