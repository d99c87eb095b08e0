/*
 * Forwards Azure Speech SDK cancel and stop events to static handlers in AcrossAppActivity,
 * SimultaneousTranslateActivity or OverlayService. It holds no target object, so each handler gets
 * only the sender and the cast event args.
 */
package com.dalvetro.nebulabuds.activity.VoiceRecognition.AcrossApp;

import com.microsoft.cognitiveservices.speech.SessionEventArgs;
import com.microsoft.cognitiveservices.speech.SpeechRecognitionCanceledEventArgs;
import com.microsoft.cognitiveservices.speech.translation.TranslationRecognitionCanceledEventArgs;
import com.microsoft.cognitiveservices.speech.util.EventHandler;
import com.dalvetro.nebulabuds.activity.VoiceRecognition.translate.SimultaneousTranslateActivity;
import com.dalvetro.nebulabuds.floating.OverlayService;

public final class SpeechCancelEventHandler implements EventHandler {
    public final int mode;

    public SpeechCancelEventHandler(int i) {
        this.mode = i;
    }

    @Override // com.microsoft.cognitiveservices.speech.util.EventHandler
    public final void onEvent(Object sender, Object eventArgs) {
        // Modes 0 and 1 expect speech-recognition cancel args, mode 2 translation-cancel args, and
        // any other mode session args. Attaching an instance to an event of another type throws
        // ClassCastException.
        switch (this.mode) {
            case 0:
                AcrossAppActivity.onAzureRecognitionCanceled(sender, (SpeechRecognitionCanceledEventArgs) eventArgs);
                return;
            case 1:
                SimultaneousTranslateActivity.onAzureRecognitionCanceled(sender, (SpeechRecognitionCanceledEventArgs) eventArgs);
                return;
            case 2:
                OverlayService.onTranslationCanceled(sender, (TranslationRecognitionCanceledEventArgs) eventArgs);
                return;
            default:
                OverlayService.onSessionStopped(sender, (SessionEventArgs) eventArgs);
                return;
        }
    }
}
