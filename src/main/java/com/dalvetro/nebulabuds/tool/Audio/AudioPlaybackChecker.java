/*
 * Polls every 800 ms, on the Looper of the thread that built it, whether another app seems to be
 * playing music: the music stream must be active and a transient ducking focus request must fail.
 * The request is abandoned at once, so the probe does not take over playback. startChecking posts
 * a runnable that re-posts itself, and stopChecking removes it.
 */
package com.dalvetro.nebulabuds.tool.Audio;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Handler;

public class AudioPlaybackChecker {

    private Context context;
    private Handler handler;
    private Runnable checkAudioRunnable;
    private AudioManager audioManager;

    public AudioPlaybackChecker(Context context) {
        this.context = context;
        this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        this.handler = new Handler();
    }

    private boolean isOtherAppPlayingMusic() {
        // With no active music, the focus probe is skipped and the answer is false.
        if (audioManager.isMusicActive()) {
            AudioManager.OnAudioFocusChangeListener afChangeListener = new AudioManager.OnAudioFocusChangeListener() {
                public void onAudioFocusChange(int focusChange) {
                    // 不需要对这个变化进行任何操作
                }
            };

            // AudioFocusRequest and this requestAudioFocus form need API 26.
            AudioFocusRequest focusRequest = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK)
                    .setOnAudioFocusChangeListener(afChangeListener)
                    .setAudioAttributes(
                            new AudioAttributes.Builder()
                                    .setUsage(AudioAttributes.USAGE_MEDIA)
                                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                                    .build()
                    )
                    .build();

            // A granted request only ducks the current holder until it is abandoned on the next
            // line, so its music plays on. Only FAILED counts as another app playing.
            int result = audioManager.requestAudioFocus(focusRequest);
            audioManager.abandonAudioFocusRequest(focusRequest);

            return result == AudioManager.AUDIOFOCUS_REQUEST_FAILED;
        }
        return false;
    }


    public void startChecking() {
        // Each call builds a new runnable and overwrites the field, so stopChecking removes only
        // the most recent one.
        checkAudioRunnable = new Runnable() {
            @Override
            public void run() {
                isOtherAppPlayingMusic();
                handler.postDelayed(this, 800); // Checks every 0.8 second
            }
        };

        handler.post(checkAudioRunnable);
    }

    public void stopChecking() {
        handler.removeCallbacks(checkAudioRunnable);
    }
}
