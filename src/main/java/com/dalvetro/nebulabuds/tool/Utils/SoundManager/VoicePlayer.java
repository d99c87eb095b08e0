/*
 * Plays one audio source at a time through a process-wide singleton that holds the current
 * MediaPlayer and the last Context passed in. Each play method first releases any previous player
 * and its audio routing, and can switch AudioManager into communication mode for speaker or
 * Bluetooth SCO output. It then builds a new player, attaches listener objects whose int codes
 * select the static bridge methods below, and calls prepareAsync. Once prepared, the player starts
 * at once or after 1500 ms; completion or error releases it, restores normal routing and notifies
 * the VoicePlayCallBack. stopSoundPlay releases everything and drops the singleton.
 */
package com.dalvetro.nebulabuds.tool.Utils.SoundManager;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Handler;

/**
 * Description: 声音播放类入口
 */
public class VoicePlayer {
    /**
     * Volatile, so the double-checked lock in getInstance never hands out a partly constructed
     * instance; stopSoundPlay sets it back to null.
     */
    private static volatile VoicePlayer voicePlayer;
    /**
     * The one active player: null before the first play and after every releaseMediaPlayer, so
     * each play method builds a fresh one.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Last Context given to a play method; releaseMediaPlayer needs it to reach AudioManager and
     * leaves routing untouched while it is null.
     */
    private Context mContext;

    private VoicePlayer() {
    }

    /**
     * Creates the instance lazily and locks only while it is still null. After stopSoundPlay, the
     * next call builds a new instance with no player and no Context.
     */
    public static VoicePlayer getInstance() {
        if (voicePlayer == null) {
            synchronized (VoicePlayer.class) {
                if (voicePlayer == null) {
                    voicePlayer = new VoicePlayer();
                }
            }
        }
        return voicePlayer;
    }

    /**
     * Creates a player on first use, or else resets the existing one to the idle state so a new
     * data source can be set; the play methods below build their own player instead.
     */
    private void initMediaPlayer() {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        } else {
            mediaPlayer.reset();
        }
    }

    /**
     * 检查是否正在播放
     */
    public boolean isPlaying() {
        // False when no player exists, both before the first play and after any release.
        if (mediaPlayer == null) {
            return false;
        }
        // isPlaying can throw IllegalStateException, for example on a released player; any
        // exception is reported as not playing.
        try {
            return mediaPlayer.isPlaying();
        } catch (Exception e) {
            e.getMessage();
            return false;
        }
    }

    private static void startPlayback(String path, MediaPlayer mMediaPlayer) {
        mMediaPlayer.start();
    }

    /**
     * Entry points that PlaybackPreparedListener calls: mode 2 lands here and mode 0 in
     * scheduleBluetoothStart. Each posts a delayed DelayedStartTask rather than starting now.
     */
    public static void scheduleUsbStart(MediaPlayer mMediaPlayer, String url) {
        postSpeakerStart(url, mMediaPlayer);
    }

    public static void scheduleBluetoothStart(MediaPlayer mMediaPlayer, String url) {
        postBluetoothStart(url, mMediaPlayer);
    }

    /**
     * Entry points that DelayedStartTask calls when its delay expires: kind 1 lands here and kind
     * 0 in startBluetoothPlayerIfPresent.
     */
    public static void startSpeakerPlayerIfPresent(MediaPlayer mMediaPlayer, String url) {
        startSpeakerPlayerSafely(mMediaPlayer, url);
    }

    public static void startBluetoothPlayerIfPresent(MediaPlayer mMediaPlayer, String url) {
        startBluetoothPlayerSafely(mMediaPlayer, url);
    }

    /**
     * Static bridges that the listener classes call with the owning VoicePlayer. Each completion
     * bridge forwards to a finish method, and each error bridge forwards to a fail method and
     * returns its result.
     */
    public static void onVoicePlaybackComplete(VoicePlayer player, VoicePlayCallBack callBack, MediaPlayer mp) {
        player.finishVoicePlayback(callBack, mp);
    }

    public static boolean onVoicePlaybackError(VoicePlayer player, VoicePlayCallBack callBack, MediaPlayer mp, int what, int extra) {
        return player.failVoicePlayback(callBack, mp, what, extra);
    }

    public static void onFloatVoicePlaybackComplete(VoicePlayer player, VoicePlayCallBack callBack, MediaPlayer mp) {
        player.finishFloatVoicePlayback(callBack, mp);
    }

    public static boolean onFloatVoicePlaybackError(VoicePlayer player, VoicePlayCallBack callBack, MediaPlayer mp, int what, int extra) {
        return player.failFloatVoicePlayback(callBack, mp, what, extra);
    }

    public static void onBluetoothPlaybackComplete(VoicePlayer player, VoicePlayCallBack callBack, MediaPlayer mp) {
        player.finishBluetoothPlayback(callBack, mp);
    }

    public static boolean onBluetoothPlaybackError(VoicePlayer player, VoicePlayCallBack callBack, MediaPlayer mp, int what, int extra) {
        return player.failBluetoothPlayback(callBack, mp, what, extra);
    }

    public static void onSpeakerPlaybackComplete(VoicePlayer player, VoicePlayCallBack callBack, MediaPlayer mp) {
        player.finishSpeakerPlayback(callBack, mp);
    }

    public static boolean onSpeakerPlaybackError(VoicePlayer player, VoicePlayCallBack callBack, MediaPlayer mp, int what, int extra) {
        return player.failSpeakerPlayback(callBack, mp, what, extra);
    }

    /**
     * Releases the shared player and resets routing before notifying, so isPlaying already returns
     * false inside voicePlayFinish; the other three finish methods do the same.
     */
    private void finishVoicePlayback(VoicePlayCallBack callBack, MediaPlayer mp) {
        releaseMediaPlayer();
        if (callBack != null) {
            callBack.voicePlayFinish();
        }
    }

    /**
     * Returning true tells MediaPlayer the error was handled, so OnCompletionListener is not
     * called and the caller gets onError with no voicePlayFinish after it.
     */
    private boolean failVoicePlayback(VoicePlayCallBack callBack, MediaPlayer mp, int what, int extra) {
        releaseMediaPlayer();
        if (callBack != null) {
            // Only what goes into the message: what = 1 with any extra gives "MediaPlayer error:
            // 1".
            callBack.onError(new Exception("MediaPlayer error: " + what));
        }
        return true;
    }

    private void finishFloatVoicePlayback(VoicePlayCallBack callBack, MediaPlayer mp) {
        releaseMediaPlayer();
        if (callBack != null) {
            callBack.voicePlayFinish();
        }
    }

    private boolean failFloatVoicePlayback(VoicePlayCallBack callBack, MediaPlayer mp, int what, int extra) {
        releaseMediaPlayer();
        if (callBack != null) {
            callBack.onError(new Exception("MediaPlayer error: " + what));
        }
        return true;
    }

    private void finishBluetoothPlayback(VoicePlayCallBack callBack, MediaPlayer mp) {
        releaseMediaPlayer();
        if (callBack != null) {
            callBack.voicePlayFinish();
        }
    }

    private boolean failBluetoothPlayback(VoicePlayCallBack callBack, MediaPlayer mp, int what, int extra) {
        releaseMediaPlayer();
        if (callBack != null) {
            callBack.onError(new Exception("MediaPlayer error: " + what));
        }
        return true;
    }

    private void finishSpeakerPlayback(VoicePlayCallBack callBack, MediaPlayer mp) {
        releaseMediaPlayer();
        if (callBack != null) {
            callBack.voicePlayFinish();
        }
    }

    private boolean failSpeakerPlayback(VoicePlayCallBack callBack, MediaPlayer mp, int what, int extra) {
        releaseMediaPlayer();
        if (callBack != null) {
            callBack.onError(new Exception("MediaPlayer error: " + what));
        }
        return true;
    }

    /**
     * The null check covers a null argument. The player may also be released during the 1500 ms
     * wait, and start on a released player throws IllegalStateException, which the catch absorbs
     * so the posted task ends quietly.
     */
    private static void startSpeakerPlayerSafely(MediaPlayer mMediaPlayer, String url) {
        if (mMediaPlayer != null) {
            try {
                mMediaPlayer.start();
            } catch (Exception e) {
            }
        }
    }

    /**
     * new Handler() binds to the Looper of the thread running onPrepared and throws if that thread
     * has none; the task runs on that thread 1500 ms later with kind 1.
     */
    private static void postSpeakerStart(String url, MediaPlayer mMediaPlayer) {
        new Handler().postDelayed(new DelayedStartTask(mMediaPlayer, url, 1), 1500L);
    }

    private static void startBluetoothPlayerSafely(MediaPlayer mMediaPlayer, String url) {
        if (mMediaPlayer != null) {
            try {
                mMediaPlayer.start();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Same delay as postSpeakerStart, with kind 0 selecting startBluetoothPlayerIfPresent.
     */
    private static void postBluetoothStart(String url, MediaPlayer mMediaPlayer) {
        new Handler().postDelayed(new DelayedStartTask(mMediaPlayer, url, 0), 1500L);
    }

    /**
     * 释放MediaPlayer资源
     */
    private void releaseMediaPlayer() {
        // Works when no player exists, in which case only the routing reset runs. Every play
        // method calls it first, and each finish and fail method calls it before notifying.
        if (mediaPlayer != null) {
            // Listeners are cleared first so the old player delivers no further callbacks into
            // VoicePlayer while it is stopped and released.
            mediaPlayer.setOnCompletionListener(null);
            mediaPlayer.setOnPreparedListener(null);
            mediaPlayer.setOnErrorListener(null);
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            // Reset and then release free the native resources, and nulling the field makes
            // isPlaying and later calls see no player.
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // The routing restore runs whenever a play method has stored a Context, even if no player
        // existed. It undoes the communication mode, SCO and speakerphone settings made by
        // playWithUsbOrSpeaker and playWithBluetoothHeadset.
        if (this.mContext != null) {
            AudioManager am = (AudioManager) this.mContext.getSystemService(Context.AUDIO_SERVICE);
            if (am != null) {
                // 重置所有音频模式
                am.setMode(AudioManager.MODE_NORMAL);
                // 关闭蓝牙SCO连接
                if (am.isBluetoothScoOn()) {
                    am.stopBluetoothSco();
                    am.setBluetoothScoOn(false);
                }
                // 确保扬声器路由也被关闭（双重保险）
                am.setSpeakerphoneOn(false);
            }
        }
    }

    /**
     * Static hook for PlaybackPreparedListener mode 1 that starts playback immediately with no
     * delay.
     */
    public static void startPlayer(MediaPlayer mediaPlayer,String u) {
        startPlayback(u, mediaPlayer);
    }

    /**
     * Plays without notification: completion and errors still release the player, but nothing is
     * reported.
     */
    public void playVoice(Context context, String url) {
        playVoiceWithCallBack(context, url, null);
    }

    public void playVoiceWithCallBack(Context context, String url, VoicePlayCallBack callBack) {
        // Stored before releasing, so the release below also restores normal routing left by an
        // earlier speaker or Bluetooth play.
        this.mContext = context;
        try {
            // 停止之前的播放
            releaseMediaPlayer();
            // A new player every time; setDataSource can throw for a bad source or an I/O problem,
            // and the catch turns that into onError.
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(url);
            // Mode 1 starts playback as soon as preparation finishes, with no delay.
            mediaPlayer.setOnPreparedListener(new PlaybackPreparedListener(url, 1));
            // Returning false marks info events as not handled; the buffering listener below
            // ignores its updates.
            mediaPlayer.setOnInfoListener(
                    new MediaPlayer.OnInfoListener() {
                        @Override
                        public boolean onInfo(MediaPlayer mp, int what, int extra) {
                            return false;
                        }
                    });
            mediaPlayer.setOnBufferingUpdateListener(
                    new MediaPlayer.OnBufferingUpdateListener() {
                        @Override
                        public void onBufferingUpdate(MediaPlayer mp, int percent) {
                        }
                    });
            // Completion code 2 and error code 3 route to the plain-voice finish and fail methods.
            mediaPlayer.setOnCompletionListener(new PlaybackCompletionListener(this, callBack, 2));
            mediaPlayer.setOnErrorListener(new PlaybackErrorListener(3, this, callBack));

            // 使用异步准备避免阻塞主线程
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.getMessage();
            // Only synchronous setup exceptions, from setDataSource or prepareAsync itself, reach
            // here; failures after preparation starts arrive through the error listener.
            if (callBack != null) {
                callBack.onError(e);
            }
        }
    }

    /**
     * 带callback和倍速播放支持
     *
     * @param context       上下文
     * @param url           音频源地址
     * @param playbackSpeed 播放倍速
     * @param callBack      播放回调
     */
    public void playVoiceWithCallBack(Context context, String url, float playbackSpeed, VoicePlayCallBack callBack) {
        // Same flow as the three-argument overload, except that the prepared listener sets the
        // speed before starting, and completion code 0 and error code 1 route to the float finish
        // and fail methods.
        this.mContext = context;
        try {
            // 停止之前的播放
            releaseMediaPlayer();

            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(url);

            // 使用lambda简化OnPreparedListener
            mediaPlayer.setOnPreparedListener(mp -> {
                // 设置倍速
                PlaybackParams params = new PlaybackParams();
                // For example, 1.5f plays at one and a half times normal speed and 0.5f at half
                // speed; PlaybackParams needs API level 23 or higher.
                params.setSpeed(playbackSpeed);
                mp.setPlaybackParams(params);

                // 开始播放
                mp.start();
            });

            // 设置完成监听器
            mediaPlayer.setOnCompletionListener(new PlaybackCompletionListener(this, callBack, 0));

            // 设置错误监听器
            mediaPlayer.setOnErrorListener(new PlaybackErrorListener(1, this, callBack));

            // 异步准备
            mediaPlayer.prepareAsync();

        } catch (Exception e) {
            e.getMessage();
            if (callBack != null) {
                callBack.onError(e);
            }
        }
    }


    /**
     * 通过USB或扬声器播放
     *
     * @param context  上下文
     * @param url      音频源地址
     * @param callBack 播放回调
     */
    public void playWithUsbOrSpeaker(Context context, String url, VoicePlayCallBack callBack) {
        this.mContext = context;
        try {
            // 停止之前的播放
            releaseMediaPlayer();
            // Routing is set after releaseMediaPlayer because that call forces MODE_NORMAL and
            // turns the speakerphone off, so setting it first would be undone.
            AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            // 设置通话模式
            if (am != null) {
                am.setMode(AudioManager.MODE_IN_COMMUNICATION);
                // 停止蓝牙SCO
                if (am.isBluetoothScoOn()) {
                    am.stopBluetoothSco();
                    am.setBluetoothScoOn(false);
                }
                // Turns the speakerphone on for the communication-mode output; if AudioManager is
                // null, no routing is changed and the player uses its defaults.
                am.setSpeakerphoneOn(true);
            }
            mediaPlayer = new MediaPlayer();

            // 设置音频属性
            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_VOICE_COMMUNICATION)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                    .build();
            // Audio attributes must be set before prepareAsync to take effect, and the
            // voice-communication usage matches the communication mode set above.
            mediaPlayer.setAudioAttributes(audioAttributes);

            mediaPlayer.setDataSource(url);

            // 准备完成后延时开始播放
            mediaPlayer.setOnPreparedListener(new PlaybackPreparedListener(url, 2));

            // Prepared mode 2 delays the start by 1500 ms, and completion code 3 and error code 0
            // both route to the speaker finish and fail methods.
            mediaPlayer.setOnCompletionListener(new PlaybackCompletionListener(this, callBack, 3));
            mediaPlayer.setOnErrorListener(new PlaybackErrorListener(0, this, callBack));

            // 使用异步准备避免阻塞主线程
            mediaPlayer.prepareAsync();

        } catch (Exception e) {
            e.getMessage();
            // 清理资源
            releaseMediaPlayer();
            // This catch also releases, which restores MODE_NORMAL and turns the speakerphone off
            // again before onError.
            if (callBack != null) {
                callBack.onError(e);
            }
        }
    }

    /**
     * 通过蓝牙耳机播放
     *
     * @param context  上下文
     * @param url      音频源地址
     * @param callBack 播放回调
     */
    public void playWithBluetoothHeadset(Context context, String url, final VoicePlayCallBack callBack) {
        this.mContext = context;
        try {
            // 停止之前的播放
            releaseMediaPlayer();
            // Same order as playWithUsbOrSpeaker: release first, then set the routing, so the
            // release does not undo it.
            AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            if (am != null) {
                // 设置通话模式（确保路由到耳机）
                am.setMode(AudioManager.MODE_IN_COMMUNICATION);
                // 禁用扬声器路由（防止误开扬声器）
                am.setSpeakerphoneOn(false);
                // 启动蓝牙SCO连接（耳机麦克风）
                am.startBluetoothSco();
                // startBluetoothSco connects asynchronously, so the link may not be up when this
                // returns; playback itself starts 1500 ms after preparation through prepared mode
                // 0.
                am.setBluetoothScoOn(true);
            }
            mediaPlayer = new MediaPlayer();

            // 使用AudioAttributes
            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_VOICE_COMMUNICATION)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                    .build();
            mediaPlayer.setAudioAttributes(audioAttributes);

            mediaPlayer.setDataSource(url);

            mediaPlayer.setOnPreparedListener(new PlaybackPreparedListener(url, 0));
            // Completion code 1 and error code 2 route to the Bluetooth finish and fail methods,
            // which end SCO through releaseMediaPlayer.
            mediaPlayer.setOnCompletionListener(new PlaybackCompletionListener(this, callBack, 1));
            mediaPlayer.setOnErrorListener(new PlaybackErrorListener(2, this, callBack));

            // 使用异步准备避免阻塞主线程
            mediaPlayer.prepareAsync();

        } catch (Exception e) {
            e.getMessage();
            // 清理资源
            releaseMediaPlayer();
            if (callBack != null) {
                callBack.onError(e);
            }
        }
    }

    /**
     * 停止播放语音
     */
    public void stopSoundPlay() {
        // Releases the player and routing, then drops the singleton. Callers holding the old
        // instance can still use it, but getInstance now returns a new instance whose Context is
        // null.
        releaseMediaPlayer();
        voicePlayer = null;
    }
}
