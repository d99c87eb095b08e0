/*
 * Passes Azure Speech SDK recognizer events to static callbacks on AcrossAppActivity. The mode
 * chosen at construction decides which callback runs. The captured activity is passed along with
 * the sender and the event args.
 */
package com.dalvetro.nebulabuds.activity.VoiceRecognition.AcrossApp;

import com.microsoft.cognitiveservices.speech.SessionEventArgs;
import com.microsoft.cognitiveservices.speech.SpeechRecognitionEventArgs;
import com.microsoft.cognitiveservices.speech.util.EventHandler;

public final class AcrossAppEventHandler implements EventHandler {
    public final int mode;
    public final AcrossAppActivity activity;

    public AcrossAppEventHandler(AcrossAppActivity acrossAppActivity, int mode) {
        this.mode = mode;
        this.activity = acrossAppActivity;
    }

    @Override // com.microsoft.cognitiveservices.speech.util.EventHandler
    public final void onEvent(Object sender, Object eventArgs) {
        // Mode 0 handles interim results, mode 1 final results, and any other mode a
        // session-stopped event. Each branch casts the args, so an instance attached to an event
        // with a different args type throws ClassCastException.
        switch (this.mode) {
            case 0:
                AcrossAppActivity.onAzureRecognizing(this.activity, sender, (SpeechRecognitionEventArgs) eventArgs);
                return;
            case 1:
                AcrossAppActivity.onAzureRecognized(this.activity, sender, (SpeechRecognitionEventArgs) eventArgs);
                return;
            default:
                AcrossAppActivity.onAzureSessionStopped(this.activity, sender, (SessionEventArgs) eventArgs);
                return;
        }
    }
}
