/*
 * Adapts the Speech SDK's EventHandler interface for a SuperSimultaneousActivity. One class
 * handles session events and translation recognition events, with the mode given at construction
 * choosing the target method and the argument type.
 */
package com.dalvetro.nebulabuds.activity.VoiceRecognition;

import com.microsoft.cognitiveservices.speech.SessionEventArgs;
import com.microsoft.cognitiveservices.speech.translation.TranslationRecognitionEventArgs;
import com.microsoft.cognitiveservices.speech.util.EventHandler;

public final class SuperSessionEventHandler implements EventHandler {
    public final int mode;

    public final SuperSimultaneousActivity activity;

    public SuperSessionEventHandler(SuperSimultaneousActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onEvent(Object obj, Object obj2) {
        // Mode 0 expects SessionEventArgs. Mode 1 and any other mode expect
        // TranslationRecognitionEventArgs, going to onRecognizing and onRecognized respectively.
        switch (mode) {
            case 0:
                SuperSimultaneousActivity.onSessionEvent(activity, obj, (SessionEventArgs) obj2);
                break;
            case 1:
                SuperSimultaneousActivity.onRecognizing(activity, obj, (TranslationRecognitionEventArgs) obj2);
                break;
            default:
                SuperSimultaneousActivity.onRecognized(activity, obj, (TranslationRecognitionEventArgs) obj2);
                break;
        }
    }
}
