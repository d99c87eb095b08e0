/*
 * Deferred task that holds one object of varying type and, when run, passes it to a static method
 * on that type's class, chosen by kind. Kinds 0–6 each pair a class with its method, for example
 * AzureTokenRefreshTask.refreshToken for kind 2. Any other kind treats the target as a
 * MultiLanguageSpeechRecognizer.AuthorizationTokenCallback and calls
 * BilingSimultaneousActivity.fetchAzureTokenStatic.
 */
package com.dalvetro.nebulabuds.activity.VoiceRecognition;

import com.dalvetro.nebulabuds.activity.VoiceRecognition.language.MultiLanguageSpeechRecognizer;

public final class ObjectDispatchRunnable implements Runnable {
    public final int kind;
    /**
     * Its runtime type must be the one the chosen kind casts to, for example a
     * RecordDownloadCallback for kind 3. Otherwise run throws ClassCastException.
     */
    public final Object target;

    public ObjectDispatchRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                BilingSimultaneousActivity$15.refreshUi((BilingSimultaneousActivity$15) this.target);
                return;
            case 1:
                GoogleSimultaneousActivity$14.scrollToLatest((GoogleSimultaneousActivity$14) this.target);
                return;
            case 2:
                AzureTokenRefreshTask.refreshToken((AzureTokenRefreshTask) this.target);
                return;
            case 3:
                RecordDownloadCallback.showDownloadError((RecordDownloadCallback) this.target);
                return;
            case 4:
                RolesUpdateCallback.hideDestroyTip((RolesUpdateCallback) this.target);
                return;
            case 5:
                SimultaneousTranslateRecordActivity$14.refreshUi((SimultaneousTranslateRecordActivity$14) this.target);
                return;
            case 6:
                asBilingSimultaneousActivity$14.invokeSliceUpdate((asBilingSimultaneousActivity$14) this.target);
                return;
            default:
                BilingSimultaneousActivity.fetchAzureTokenStatic((MultiLanguageSpeechRecognizer.AuthorizationTokenCallback) this.target);
                return;
        }
    }
}
