/*
 * Carries a recognition result or message string into a Runnable so it is handled on whichever
 * thread runs it. The selector picks one of seven handlers, and the two slots are cast to that
 * handler's receiver and argument.
 */
package com.dalvetro.nebulabuds.activity.VoiceRecognition;

import com.microsoft.cognitiveservices.speech.SpeechRecognitionEventArgs;
import com.tencent.aai.model.AudioRecognizeResult;

public final class RecognitionResultRunnable implements Runnable { public final int selector; public final Object first, second; public RecognitionResultRunnable(int i, Object obj, Object obj2) { this.selector = i; this.first = obj; this.second = obj2; }
    @Override // java.lang.Runnable
    public final void run() {
        // Cases 0 and 1 expect a Tencent AudioRecognizeResult, case 3 a Microsoft
        // SpeechRecognitionEventArgs, and the rest a String. Selector 6 and any larger or unlisted
        // value reach SuperSimultaneousActivity.
        switch (this.selector) {
            case 0: GoogleSimultaneousActivity$13.handleRecognizeResult((GoogleSimultaneousActivity$13) this.first, (AudioRecognizeResult) this.second); return;
            case 1: SimultaneousActivityResultListener.handleRecognizeResult((SimultaneousActivityResultListener) this.first, (AudioRecognizeResult) this.second); return;
            case 2: GoogleSimultaneousActivity.showRecordingTimeoutMessage((GoogleSimultaneousActivity) this.first, (String) this.second); return;
            case 3: GoogleSimultaneousActivity.updateCurrentSentence((GoogleSimultaneousActivity) this.first, (SpeechRecognitionEventArgs) this.second); return;
            // Cases 4 and 5 deliver the same kind of playback path string to two different
            // activities, so the selector alone decides which cast is made.
            case 4: SimultaneousRecordActivity.onPlaybackPathReady((SimultaneousRecordActivity) this.first, (String) this.second); return;
            case 5: SimultaneousTranslateRecordActivity.onPlaybackPathReady((SimultaneousTranslateRecordActivity) this.first, (String) this.second); return;
            default: SuperSimultaneousActivity.showTimeoutToastAndStop((SuperSimultaneousActivity) this.first, (String) this.second); return;
        }
    }
}
