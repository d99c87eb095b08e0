/*
 * Supplies authorization tokens to MultiLanguageSpeechRecognizer by passing its callback, together
 * with the held activity, to BilingSimultaneousActivity.requestAzureTokenFor.
 */
package com.dalvetro.nebulabuds.activity.VoiceRecognition;

import com.dalvetro.nebulabuds.activity.BaseActivity;
import com.dalvetro.nebulabuds.activity.VoiceRecognition.language.MultiLanguageSpeechRecognizer;

public final class AuthTokenFetcher implements MultiLanguageSpeechRecognizer.AuthorizationTokenProvider {
    public final int kind;
    public final BaseActivity activity;

    public AuthTokenFetcher(BaseActivity baseActivity, int kind) {
        this.kind = kind;
        this.activity = baseActivity;
    }

    @Override // com.dalvetro.nebulabuds.activity.VoiceRecognition.language.MultiLanguageSpeechRecognizer.AuthorizationTokenProvider
    public final void fetchToken(MultiLanguageSpeechRecognizer.AuthorizationTokenCallback authorizationTokenCallback) {
        // The activity is stored as a BaseActivity but cast here, so an instance built with any
        // other BaseActivity subclass throws ClassCastException when a token is fetched. kind
        // plays no part in this call.
        BilingSimultaneousActivity.requestAzureTokenFor((BilingSimultaneousActivity) this.activity, authorizationTokenCallback);
    }
}
