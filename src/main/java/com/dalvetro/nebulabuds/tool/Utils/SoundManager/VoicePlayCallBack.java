/*
 * Caller notification from VoicePlayer: voicePlayFinish after normal completion, and onError with
 * an Exception when setup or playback fails.
 */
package com.dalvetro.nebulabuds.tool.Utils.SoundManager;

public interface VoicePlayCallBack {
    void voicePlayFinish();

    void onError(Exception e);
}
