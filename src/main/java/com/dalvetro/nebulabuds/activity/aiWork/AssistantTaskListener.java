/*
 * Serves two unrelated callbacks from one class, a completed task and an outer-adapter item click,
 * and forwards each to a static helper together with the stored chat object.
 */
package com.dalvetro.nebulabuds.activity.aiWork;

import com.microsoft.cognitiveservices.speech.SpeechRecognitionResult;
import com.dalvetro.nebulabuds.activity.Fragment.AiFragment.AssistantAdapter.OuterAdapter;

public final class AssistantTaskListener implements OuterAdapter.OnItemClickListener, AssistantChatActivity.OnTaskCompletedListener {
    /**
     * Typed as Object because its real type depends on the callback used: AssistantChatActivity
     * for onCompleted, AssistantActivity$4 for onItemClick; the other callback fails its cast.
     */
    public final Object chat;

    public AssistantTaskListener(Object chat) {
        this.chat = chat;
    }

    @Override // com.dalvetro.nebulabuds.activity.aiWork.AssistantChatActivity.OnTaskCompletedListener
    public void onCompleted(Object result) {
        AssistantChatActivity.handleRecognitionResult((AssistantChatActivity) this.chat, (SpeechRecognitionResult) result);
    }

    @Override // com.dalvetro.nebulabuds.activity.Fragment.AiFragment.AssistantAdapter.OuterAdapter.OnItemClickListener
    public void onItemClick(int position) {
        AssistantActivity$4.invokeRunLambda((AssistantActivity$4) this.chat, position);
    }
}
