/*
 * Reports whether audio is playing, first through AudioManager's music-active flag and then
 * through the playback states of active media sessions.
 */
package com.dalvetro.nebulabuds.tool.Audio;

import android.content.Context;
import android.media.AudioManager;
import android.media.session.MediaController;
import android.media.session.MediaSessionManager;
import android.media.session.PlaybackState;

import java.util.List;

public class AudioUtils {

    /**
     * The || short-circuits, so sessions are queried only when isMusicActive is false.
     */
    public static boolean isAnyMusicPlaying(Context context) {
        // 检查是否有音频正在播放
        return isMusicActive(context) || isMusicActiveUsingMediaSession(context);
    }

    public static boolean isMusicActive(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        return audioManager.isMusicActive();
    }

    public static boolean isMusicActiveUsingMediaSession(Context context) {
        MediaSessionManager mediaSessionManager = (MediaSessionManager) context.getSystemService(Context.MEDIA_SESSION_SERVICE);
        if (mediaSessionManager != null) {
            List<MediaController> mediaControllers;
            try {
                // A SecurityException, raised when the app may not see other sessions, counts as
                // nothing playing.
                mediaControllers = mediaSessionManager.getActiveSessions(null);
            } catch (SecurityException e) {
                return false;
            }
            // True at the first session in STATE_PLAYING; sessions with no state or in any other
            // state are skipped.
            for (MediaController mediaController : mediaControllers) {
                PlaybackState playbackState = mediaController.getPlaybackState();
                if (playbackState != null && playbackState.getState() == PlaybackState.STATE_PLAYING) {
                    return true;
                }
            }
        }
        return false;
    }
}
