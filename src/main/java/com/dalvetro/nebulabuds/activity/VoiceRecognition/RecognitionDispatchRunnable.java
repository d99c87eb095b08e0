/*
 * Sends a single payload to one of twelve static handlers spread across ten classes. The mode
 * chooses both the target and the types that the owner and payload are cast to. Payloads range
 * from Tencent AudioRecognizeResult and Speech SDK SpeechRecognitionEventArgs objects to plain
 * strings, a Runnable, an Exception and a RecyclerView.
 */
package com.dalvetro.nebulabuds.activity.VoiceRecognition;

import androidx.recyclerview.widget.RecyclerView;

import com.microsoft.cognitiveservices.speech.SpeechRecognitionEventArgs;
import com.tencent.aai.model.AudioRecognizeResult;

public final class RecognitionDispatchRunnable implements Runnable {
    public final int mode;

    /**
     * Both owner and payload are typed as Object. Whoever creates the instance must pair them with
     * the right mode, because nothing is checked until the casts in run().
     */
    public final Object owner;
    public final Object payload;

    public RecognitionDispatchRunnable(int mode, Object owner, Object payload) {
        this.mode = mode;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final void run() {
        // Example: mode 6 with a SimultaneousOptimizedActivity owner and a Runnable payload
        // reaches runTask. Mode 11, and any value above 10 or below 0, reaches refreshList, so its
        // payload must be a RecyclerView.
        switch (mode) {
            case 0:
                RecognitionResultListener.handleRecognizeResult((RecognitionResultListener) owner, (AudioRecognizeResult) payload);
                break;
            case 1:
                SimultaneousRecognizeListener.handleRecognizeResult((SimultaneousRecognizeListener) owner, (AudioRecognizeResult) payload);
                break;
            case 2:
                OptimizedResultCallback.handleResult((OptimizedResultCallback) owner, (String) payload);
                break;
            case 3:
                OptimizedTextCallback.handleText((OptimizedTextCallback) owner, (String) payload);
                break;
            case 4:
                // Modes 4 and 5 both target GoogleSimultaneousActivity but differ in payload type:
                // mode 4 takes an event-args object and mode 5 takes a string.
                GoogleSimultaneousActivity.handleRecognized((GoogleSimultaneousActivity) owner, (SpeechRecognitionEventArgs) payload);
                break;
            case 5:
                GoogleSimultaneousActivity.handleText((GoogleSimultaneousActivity) owner, (String) payload);
                break;
            case 6:
                SimultaneousOptimizedActivity.runTask((SimultaneousOptimizedActivity) owner, (Runnable) payload);
                break;
            case 7:
                SimultaneousRecordActivity.handleText((SimultaneousRecordActivity) owner, (String) payload);
                break;
            case 8:
                SimultaneousTranslateRecordActivity.handleText((SimultaneousTranslateRecordActivity) owner, (String) payload);
                break;
            case 9:
                SuperSimultaneousActivity.handleText((SuperSimultaneousActivity) owner, (String) payload);
                break;
            case 10:
                asBilingSimultaneousActivity.handleError((asBilingSimultaneousActivity) owner, (Exception) payload);
                break;
            default:
                asBilingSimultaneousActivity.refreshList((asBilingSimultaneousActivity) owner, (RecyclerView) payload);
                break;
        }
    }
}
