/*
 * Adapts the Speech SDK's EventHandler interface for a SimultaneousRecordActivity. One class
 * serves three event kinds, and the mode given at construction decides which activity method
 * receives the sender and the arguments.
 */
package com.dalvetro.nebulabuds.activity.VoiceRecognition;

import com.microsoft.cognitiveservices.speech.SessionEventArgs;
import com.microsoft.cognitiveservices.speech.transcription.ConversationTranscriptionEventArgs;
import com.microsoft.cognitiveservices.speech.util.EventHandler;

public final class RecordSessionEventHandler implements EventHandler {
    public final int mode;

    public final SimultaneousRecordActivity activity;

    public RecordSessionEventHandler(SimultaneousRecordActivity simultaneousRecordActivity, int mode) {
        this.mode = mode;
        this.activity = simultaneousRecordActivity;
    }

    @Override
    public final void onEvent(Object obj, Object obj2) {
        // Mode 0 expects ConversationTranscriptionEventArgs, while mode 1 and all other modes
        // expect SessionEventArgs. An instance attached to an event whose arguments differ fails
        // at the cast.
        switch (mode) {
            case 0:
                SimultaneousRecordActivity.onTranscribed(activity, obj, (ConversationTranscriptionEventArgs) obj2);
                break;
            case 1:
                SimultaneousRecordActivity.onSessionStarted(activity, obj, (SessionEventArgs) obj2);
                break;
            default:
                SimultaneousRecordActivity.onSessionStopped(activity, obj, (SessionEventArgs) obj2);
                break;
        }
    }
}
