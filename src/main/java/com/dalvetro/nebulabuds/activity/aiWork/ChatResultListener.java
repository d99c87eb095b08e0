/*
 * Delivers a speech recognition result, together with the query captured at construction, to one
 * of three static handlers picked by kind. Kinds 0 and 1 go to opusAiChatActivity's record and BLE
 * handlers and any other kind to AiChatActivity, so activity must match the kind.
 */
package com.dalvetro.nebulabuds.activity.aiWork;

import com.microsoft.cognitiveservices.speech.SpeechRecognitionResult;
import com.dalvetro.nebulabuds.activity.BaseActivity;

public final class ChatResultListener implements opusAiChatActivity.OnTaskCompletedListener, AiChatActivity.OnTaskCompletedListener {
    public final int kind;
    public final BaseActivity activity;
    public final String query;

    public ChatResultListener(BaseActivity activity, String query, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.query = query;
    }

    @Override // com.dalvetro.nebulabuds.activity.aiWork.opusAiChatActivity.OnTaskCompletedListener
    public final void onCompleted(Object result) {
        // The cast happens before the switch, so a result of another type fails for every kind
        // before any handler runs.
        SpeechRecognitionResult speechRecognitionResult = (SpeechRecognitionResult) result;
        switch (this.kind) {
            case 0:
                opusAiChatActivity.onRecordResult((opusAiChatActivity) this.activity, this.query, speechRecognitionResult);
                return;
            case 1:
                opusAiChatActivity.invokeBleRecognitionResult((opusAiChatActivity) this.activity, this.query, speechRecognitionResult);
                return;
            default:
                AiChatActivity.invokeRecognitionResult((AiChatActivity) this.activity, this.query, speechRecognitionResult);
                return;
        }
    }
}
