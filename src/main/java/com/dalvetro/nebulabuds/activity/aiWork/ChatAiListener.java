/*
 * Connects two callbacks to ChatAiActivity, a finished speech task and a language picked in the
 * selector dialog, and passes each to a static handler along with the stored activity.
 */
package com.dalvetro.nebulabuds.activity.aiWork;

import com.microsoft.cognitiveservices.speech.SpeechRecognitionResult;
import com.dalvetro.nebulabuds.activity.LanguageUtile.LanguageSelectorBean;
import com.dalvetro.nebulabuds.activity.LanguageUtile.LanguageSelectorDialogFragment;

public final class ChatAiListener implements ChatAiActivity.OnTaskCompletedListener, LanguageSelectorDialogFragment.OnLanguageSelectedListener {
    public final ChatAiActivity activity;

    public ChatAiListener(ChatAiActivity chatAiActivity) {
        this.activity = chatAiActivity;
    }

    @Override // com.dalvetro.nebulabuds.activity.aiWork.ChatAiActivity.OnTaskCompletedListener
    public void onCompleted(Object result) {
        // The completed result must be a SpeechRecognitionResult; any other type throws
        // ClassCastException before the handler runs.
        ChatAiActivity.handleRecognitionResult(this.activity, (SpeechRecognitionResult) result);
    }

    @Override // com.dalvetro.nebulabuds.activity.LanguageUtile.LanguageSelectorDialogFragment.OnLanguageSelectedListener
    public void onLanguageSelected(LanguageSelectorBean languageSelectorBean) {
        ChatAiActivity.handleLanguageSelected(this.activity, languageSelectorBean);
    }
}
