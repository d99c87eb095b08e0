/*
 * Bridges Speech SDK events to SimultaneousActivity. Each instance serves one event kind, chosen
 * by its selector, and forwards the sender plus the event arguments cast to the type that kind
 * delivers.
 */
package com.dalvetro.nebulabuds.activity.VoiceRecognition;

import com.microsoft.cognitiveservices.speech.SessionEventArgs;
import com.microsoft.cognitiveservices.speech.SpeechRecognitionCanceledEventArgs;
import com.microsoft.cognitiveservices.speech.SpeechRecognitionEventArgs;
import com.microsoft.cognitiveservices.speech.util.EventHandler;

public final class SimultaneousEventHandler implements EventHandler { public final int selector; public final SimultaneousActivity activity; public SimultaneousEventHandler(SimultaneousActivity simultaneousActivity, int i) { this.selector = i; this.activity = simultaneousActivity; }
    @Override // com.microsoft.cognitiveservices.speech.util.EventHandler
    public final void onEvent(Object obj, Object obj2) {
        // The argument cast must match the event the handler was subscribed to. Selector 0 and
        // default expect SessionEventArgs, 1 and 2 expect SpeechRecognitionEventArgs, and 3
        // expects SpeechRecognitionCanceledEventArgs. A wrong pairing throws on the first event,
        // and the sender is passed through untouched.
        switch (this.selector) {
            case 0: SimultaneousActivity.onStartSessionEvent(this.activity, obj, (SessionEventArgs) obj2); return;
            case 1: SimultaneousActivity.onRecognitionEvent(this.activity, obj, (SpeechRecognitionEventArgs) obj2); return;
            case 2: SimultaneousActivity.onRecognitionResultEvent(this.activity, obj, (SpeechRecognitionEventArgs) obj2); return;
            case 3: SimultaneousActivity.onRecognitionCanceledEvent(this.activity, obj, (SpeechRecognitionCanceledEventArgs) obj2); return;
            default: SimultaneousActivity.onSessionEvent(this.activity, obj, (SessionEventArgs) obj2); return;
        }
    }
}
