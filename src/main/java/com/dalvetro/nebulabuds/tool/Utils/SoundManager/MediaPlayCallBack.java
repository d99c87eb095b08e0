/*
 * Listener contract with two no-argument notifications, voicePlayFinish and beginPlayFinish, for
 * implementers.
 */
package com.dalvetro.nebulabuds.tool.Utils.SoundManager;

public interface MediaPlayCallBack {
    void voicePlayFinish();

    void beginPlayFinish();
}
