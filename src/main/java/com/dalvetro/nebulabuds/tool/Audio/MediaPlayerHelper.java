/*
 * Wraps one reusable MediaPlayer that plays a path or URI and forwards its events to a
 * PlaybackCallback. startPlaying resets the player and prepares it asynchronously, but nothing
 * starts playback on prepare. The caller starts it with resumePlaying after onPrepared, and the
 * isPrepared flag keeps start() from running before preparation or after a stop.
 */
package com.dalvetro.nebulabuds.tool.Audio;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;

import java.io.IOException;

public class MediaPlayerHelper {
    private MediaPlayer mediaPlayer;
    private Context context;
    private PlaybackCallback callback;
    private boolean isPrepared;  // start() is only valid once prepared and until stopped

    // 回调接口
    public interface PlaybackCallback {
        void onPrepared();
        void onCompletion();
        void onPaused();
        void onResumed();
        void onStopped();
        void onError(String errorMessage);
    }

    // 构造函数，初始化 MediaPlayer 和回调
    public MediaPlayerHelper(Context context, PlaybackCallback callback) {
        this.context = context;
        this.callback = callback;
        mediaPlayer = new MediaPlayer();

        // 设置播放完成监听器
        mediaPlayer.setOnCompletionListener(mp -> {
            if (callback != null) {
                callback.onCompletion();
            }
        });

        // 准备好后的回调
        mediaPlayer.setOnPreparedListener(mp -> {
            isPrepared = true;
            if (callback != null) {
                callback.onPrepared();
            }
        });

        // 错误监听器
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            if (callback != null) {
                callback.onError("Playback Error: " + what + ", " + extra);
            }
            // Returning true keeps MediaPlayer from also calling the completion listener after an
            // error.
            return true;
        });
    }

    // 播放音频
    public void startPlaying(String audioFilePath) {
        try {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            // Cleared before reset, so a resumePlaying call made before onPrepared arrives does
            // nothing.
            isPrepared = false;
            mediaPlayer.reset();
            mediaPlayer.setDataSource(context, Uri.parse(audioFilePath));
            mediaPlayer.prepareAsync();  // 异步准备
            // Replaces the constructor's completion listener with one that does the same thing.
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    if (callback != null) {
                        callback.onCompletion();
                    }
                }
            });
        } catch (IOException e) {
            // On failure the player stays reset and unprepared until startPlaying succeeds.
            if (callback != null) {
                callback.onError("IOException: " + e.getMessage());
            }
        }
    }

    // 暂停播放
    public void pausePlaying() {
        // Pause and its callback happen only while playing, so pausing when idle does nothing.
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            if (callback != null) {
                callback.onPaused();
            }
        }
    }

    // 恢复播放
    public void resumePlaying() {
        // isPrepared stays true after completion, so this replays a finished clip from the
        // beginning.
        if (isPrepared && !mediaPlayer.isPlaying()) {
            mediaPlayer.start();
            if (callback != null) {
                callback.onResumed();
            }
        }
    }

    // 停止播放
    public void stopPlaying() {
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
            // A stopped player must be prepared again, which only startPlaying does, so the flag
            // is cleared.
            isPrepared = false;
            if (callback != null) {
                callback.onStopped();
            }
        }
    }

    // 释放资源
    public void release() {
        // No method here recreates the player, so the helper is finished after this.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }


}
