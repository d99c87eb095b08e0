package com.dalvetro.nebulabuds.tool.VoiceUtils.SoundManager;

/**
 * 播放音频回调
 */
public interface SoungManagerCallBack {
    /**
     * 完成
     * */
    void playCompletion();
}
