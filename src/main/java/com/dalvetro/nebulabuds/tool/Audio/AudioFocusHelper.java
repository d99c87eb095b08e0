/*
 * Requests and gives back permanent music-stream focus with a listener that ignores focus changes,
 * keeping a flag so abandonAudioFocus only releases focus that was granted.
 */
package com.dalvetro.nebulabuds.tool.Audio;

import android.content.Context;
import android.media.AudioManager;
import android.media.AudioManager.OnAudioFocusChangeListener;

/**
 * 音频焦点的请求与释放
 */
public class AudioFocusHelper {
    private AudioManager audioManager;
    private OnAudioFocusChangeListener afChangeListener;
    /**
     * True only after a GRANTED result; any other result leaves it false.
     */
    private boolean hasAudioFocus = false;
    private static final String TAG = "AudioFocusHelper";

    public AudioFocusHelper(Context context) {
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

        afChangeListener = new OnAudioFocusChangeListener() {
            @Override
            public void onAudioFocusChange(int focusChange) {
            }
        };
    }

    public boolean requestAudioFocus() {
        // Request the audio focus
        int result = audioManager.requestAudioFocus(afChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        hasAudioFocus = (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED);
        return hasAudioFocus;
    }

    public void abandonAudioFocus() {
        // Skipping when no focus is held makes a second call a no-op.
        if (hasAudioFocus) {
            audioManager.abandonAudioFocus(afChangeListener);
            hasAudioFocus = false;
        }
    }
}
