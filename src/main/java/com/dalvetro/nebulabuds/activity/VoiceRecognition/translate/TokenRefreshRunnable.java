/*
 * Refreshes the speech authorization token on both the phone and the headset speech configs. run
 * sends the refresh to activity.executor so it does not block the handler thread, then posts
 * itself again after the interval; stopping it takes removing this callback from the handler.
 */
package com.dalvetro.nebulabuds.activity.VoiceRecognition.translate;

import com.dalvetro.nebulabuds.tool.Utils.AzureIssueTokenHelper;

class TokenRefreshRunnable implements Runnable{

    final SimultaneousTranslateActivity activity;

    public TokenRefreshRunnable(SimultaneousTranslateActivity activity) {
        this.activity = activity;
    }

    /**
     * Refreshes at once on the caller's thread, with no rescheduling.
     */
    public static void invokeRefresh(TokenRefreshRunnable runnable) {
        runnable.refreshToken();
    }

    private void refreshToken() {
        AzureIssueTokenHelper.refreshSpeechAuthorizationToken(activity.phoneSpeechConfig, null, false);
        AzureIssueTokenHelper.refreshSpeechAuthorizationToken(activity.headsetSpeechConfig, null, false);
    }

    // 刷新语音授权令牌，之后每 8 分钟重复一次
    public void run() {
        activity.executor.execute(this::refreshToken);
        activity.handler.postDelayed(this, AzureIssueTokenHelper.TOKEN_REFRESH_INTERVAL_MS);
    }
}
