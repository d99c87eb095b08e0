/*
 * Speech SDK event handler bound to a SimultaneousOptimizedActivity that forwards each event's
 * sender and arguments to a static handler on that class. Kind selects the event: 0 is
 * recognizing, 1 is recognized, 2 is canceled, and any other value is session stopped.
 */
package com.dalvetro.nebulabuds.activity.VoiceRecognition;

import com.microsoft.cognitiveservices.speech.SessionEventArgs;
import com.microsoft.cognitiveservices.speech.SpeechRecognitionCanceledEventArgs;
import com.microsoft.cognitiveservices.speech.SpeechRecognitionEventArgs;
import com.microsoft.cognitiveservices.speech.util.EventHandler;

public final class OptimizedRecognitionEventHandler implements EventHandler {
    public final int kind;
    public final SimultaneousOptimizedActivity activity;

    public OptimizedRecognitionEventHandler(SimultaneousOptimizedActivity simultaneousOptimizedActivity, int kind) {
        this.kind = kind;
        this.activity = simultaneousOptimizedActivity;
    }

    @Override // com.microsoft.cognitiveservices.speech.util.EventHandler
    public final void onEvent(Object sender, Object eventArgs) {
        // The cast of eventArgs follows kind, so each instance must be registered on an event
        // whose arguments have the expected type. For example, kind 2 needs
        // SpeechRecognitionCanceledEventArgs, and arguments of another type make it throw
        // ClassCastException.
        switch (this.kind) {
            case 0:
                SimultaneousOptimizedActivity.onRecognizingResult(this.activity, sender, (SpeechRecognitionEventArgs) eventArgs);
                return;
            case 1:
                SimultaneousOptimizedActivity.onRecognizedResult(this.activity, sender, (SpeechRecognitionEventArgs) eventArgs);
                return;
            case 2:
                SimultaneousOptimizedActivity.onRecognitionCanceled(this.activity, sender, (SpeechRecognitionCanceledEventArgs) eventArgs);
                return;
            default:
                SimultaneousOptimizedActivity.onSessionStopped(this.activity, sender, (SessionEventArgs) eventArgs);
                return;
        }
    }
}
