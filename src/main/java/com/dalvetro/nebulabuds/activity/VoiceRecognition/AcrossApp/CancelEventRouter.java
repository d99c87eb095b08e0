/*
 * Dispatches speech SDK cancellation and session events to static handlers in three classes by
 * action code, holding no host object since each handler takes only the sender and the event
 * arguments. Code 0 goes to AcrossAppActivity, 1 to SimultaneousTranslateActivity, 2 to
 * OverlayService as a translation cancellation, and any other code to OverlayService's session
 * handler.
 */
package com.dalvetro.nebulabuds.activity.VoiceRecognition.AcrossApp;

import com.microsoft.cognitiveservices.speech.SessionEventArgs;
import com.microsoft.cognitiveservices.speech.SpeechRecognitionCanceledEventArgs;
import com.microsoft.cognitiveservices.speech.translation.TranslationRecognitionCanceledEventArgs;
import com.microsoft.cognitiveservices.speech.util.EventHandler;
import com.dalvetro.nebulabuds.activity.VoiceRecognition.translate.SimultaneousTranslateActivity;
import com.dalvetro.nebulabuds.floating.OverlayService;

public final class CancelEventRouter implements EventHandler {
    public final int action;

    public CancelEventRouter(int i) {
        this.action = i;
    }

    @Override
    public final void onEvent(Object obj, Object obj2) {
        int i = this.action;
        if (i == 0) {
            AcrossAppActivity.forwardRecognitionCanceled(obj, (SpeechRecognitionCanceledEventArgs) obj2);
        } else if (i == 1) {
            SimultaneousTranslateActivity.onRecognitionCanceled(obj, (SpeechRecognitionCanceledEventArgs) obj2);
        } else if (i == 2) {
            OverlayService.onTranslationCanceled(obj, (TranslationRecognitionCanceledEventArgs) obj2);
        } else {
            OverlayService.onSessionEvent(obj, (SessionEventArgs) obj2);
        }
    }
}
