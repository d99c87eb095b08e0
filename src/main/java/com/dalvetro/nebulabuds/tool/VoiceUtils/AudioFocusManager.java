/*
 * Requests and abandons music-stream audio focus through the system AudioManager, and remembers
 * whether the last request was granted so that a release only abandons focus that was actually
 * obtained. The same listener instance is passed to both calls.
 */
package com.dalvetro.nebulabuds.tool.VoiceUtils;

import android.content.Context;
import android.media.AudioManager;

public class AudioFocusManager {
    private AudioManager audioManager;
    private AudioManager.OnAudioFocusChangeListener onAudioFocusChangeListener;
    /**
     * Set only by requestAudioFocus and cleared by releaseAudioFocus.
     */
    private boolean isAudioFocusGranted = false;

    public AudioFocusManager(Context context) {
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // 初始化 OnAudioFocusChangeListener
        onAudioFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
            @Override
            public void onAudioFocusChange(int focusChange) {
                // 焦点变化不做处理
            }
        };
    }

    public void releaseAudioFocus() {
        // Skipped when the last request was denied or focus was already released, so repeated
        // release calls do nothing.
        if (isAudioFocusGranted) {
            audioManager.abandonAudioFocus(onAudioFocusChangeListener);
            isAudioFocusGranted = false;
        }
    }

    // 请求音频焦点
    public boolean requestAudioFocus() {
        int result = audioManager.requestAudioFocus(onAudioFocusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        // A delayed or failed request counts as not granted.
        isAudioFocusGranted = (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED);
        return isAudioFocusGranted;
    }


}
