/*
 * Plays a queue of encoded audio clips through MediaPlayer one at a time, writing each clip to its
 * own temporary file. addAudioData queues a clip and starts playback only when the isPlaying flag
 * is clear. From then on the prepared, completion and error callbacks keep pulling the next clip
 * until the queue is empty. The listener hears "1" with the clip's bytes when a clip is prepared,
 * and "2" with null when it ends or is stopped. clearAll also drops whatever is still queued.
 */
package com.dalvetro.nebulabuds.tool.Audio;

import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.PlaybackParams;

import com.dalvetro.nebulabuds.tool.Utils.Constants;
import com.dalvetro.nebulabuds.tool.Utils.PZInfoUtils;
import com.dalvetro.nebulabuds.tool.constants.BilAudio;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.LinkedList;
import java.util.Queue;

public class BAudioPlayer {
    private OnAudioPlayListener onAudioPlayListener;
    /**
     * Index of the clip last reported with "1", so that stopAudio can report "2" for it. It is
     * only updated while a listener is set.
     */
    int indexAu=0;
    private MediaPlayer mediaPlayer;
    private Queue<BilAudio> audioQueue;  // 存储音频数据的队列
    /**
     * Set before prepareAsync, so clips added while one is preparing or playing just wait in the
     * queue. Each end, error or failed start clears it before moving on.
     */
    private boolean isPlaying = false;  // 是否正在播放
    private AudioManager audioManager;  // 音频管理器

    // 初始化MediaPlayer和队列
    public BAudioPlayer() {
        mediaPlayer = new MediaPlayer();
        audioQueue = new LinkedList<>();
        AudioAttributes audioAttributes = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)  // 多媒体类型
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)  // 音乐内容类型
                .build();

        // This first player is stopped, released and replaced by playNextAudio before any clip
        // plays, so its attributes and completion listener only matter until then.
        mediaPlayer.setAudioAttributes(audioAttributes);
        // 设置播放完成的回调
        mediaPlayer.setOnCompletionListener(mp -> playNextAudio());
    }

    // 将音频数据添加到队列
    public synchronized void addAudioData(byte[] audioData, int index) {
        audioQueue.offer(new BilAudio(audioData,index));  // 将音频数据加入队列
        // Example: while clip 3 is playing, adding clip 4 only queues it, and onTrackCompleted for
        // clip 3 then starts clip 4.
        if (!isPlaying) {
            playNextAudio();  // 如果没有正在播放的音频，则开始播放下一个
        }
    }

    // 播放下一个音频数据
    private synchronized void playNextAudio() {
        // Guards against starting a second clip over one that is still preparing or playing. The
        // callbacks clear the flag before calling here so they get past this check.
        if (isPlaying) {
            return;
        }

        final BilAudio audio = audioQueue.poll();
        // An empty queue ends the chain, and the next addAudioData restarts it.
        if (audio == null) {
            isPlaying = false;
            return;
        }
        final byte[] audioData = audio.getAudioBy();
        // An empty clip is dropped and the chain stops here even if more clips are queued. Those
        // clips wait for the next addAudioData.
        if (audioData == null || audioData.length == 0) {
            isPlaying = false;
            return;
        }

        // 生成一个临时文件保存音频数据
        File tempAudioFile = null;
        try {
            final File audioFile = File.createTempFile("temp_audio", "");  // 创建临时文件
            tempAudioFile = audioFile;
            try (FileOutputStream fos = new FileOutputStream(audioFile)) {
                fos.write(audioData);  // 将音频数据写入临时文件
            }

            // 检查文件是否存在并且大小不为零
            if (!audioFile.exists() || audioFile.length() == 0) {
                return;
            }
            // 释放之前的 MediaPlayer（如果存在）
            if (mediaPlayer != null) {
                // stop() can throw in states where stopping is not allowed, which is why it is
                // wrapped. release() runs either way.
                try {
                    mediaPlayer.stop();
                } catch (IllegalStateException ise) {
                    // 在某些状态下调用 stop() 可能抛出异常，捕获并忽略
                }
                mediaPlayer.release();
                mediaPlayer = null;
            }

            // 重新创建 MediaPlayer 实例
            mediaPlayer = new MediaPlayer();
            // Set before the asynchronous prepare so that any addAudioData call made in the
            // meantime only queues its clip.
            isPlaying = true;

            mediaPlayer.setOnPreparedListener(mp -> {
                if (onAudioPlayListener != null) {
                    indexAu = audio.getIndex();
                    onAudioPlayListener.onAudioPlaying("1", audio.getIndex(), audioData);
                }
                // Speed comes from the stored Constants.DenoiseSpeed setting for every clip. If it
                // does not parse as a float, or the player rejects it, the clip plays at the
                // player's default speed.
                String speed = PZInfoUtils.getInstance().getInfo(Constants.DenoiseSpeed, "") ;
                try {
                    float floatValue = Float.parseFloat(speed.replace("", "").trim());
                    mp.setPlaybackParams(new PlaybackParams().setSpeed(floatValue));
                } catch (Exception e) {
                }
                try {
                    mp.start();
                    isPlaying = true;
                } catch (IllegalStateException ise) {
                    // If start fails, this clip's file is removed and the chain moves on to the
                    // next queued clip.
                    isPlaying = false;
                    if (audioFile.exists()) {
                        audioFile.delete(); // 删除临时文件
                    }
                    playNextAudio(); // 播放下一个
                }
            });

            // Both listeners capture this clip and its file, so cleanup targets the right temp
            // file even after mediaPlayer has been replaced.
            mediaPlayer.setOnCompletionListener(mp -> onTrackCompleted(audio, audioFile, mp));

            // 设置 MediaPlayer 的错误监听器
            mediaPlayer.setOnErrorListener((mp, what, extra) -> onPlaybackError(audioFile, mp, what, extra));
            mediaPlayer.setDataSource(audioFile.getAbsolutePath());
            // Returns at once. Playback begins later, from the prepared listener above.
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            // 确保停止播放并标记播放状态为非播放
            isPlaying = false;

            // 删除临时文件（如果创建了）
            if (tempAudioFile != null && tempAudioFile.exists()) {
                tempAudioFile.delete();
            }
            // An I/O failure while writing the file or setting the data source skips this clip and
            // tries the next one.
            playNextAudio();
        }
    }


    // 播放完成的回调函数
    private void onTrackCompleted( BilAudio audio, File tempAudioFile, MediaPlayer mp) {
        // Reports "2" with null data, deletes the clip's file, then clears the flag before calling
        // playNextAudio, which would otherwise return at once.
        if (onAudioPlayListener != null) {
            onAudioPlayListener.onAudioPlaying("2", audio.getIndex(), null);
        }
        // 播放完成后删除临时文件
        if (tempAudioFile.exists()) {
            tempAudioFile.delete();
        }

        isPlaying = false;  // 播放完成，状态重置
        playNextAudio();
    }

    // 播放出错的回调函数
    private boolean onPlaybackError( File tempAudioFile, MediaPlayer mp, int what, int extra) {
        // 停止播放并清理资源
        isPlaying = false;
        // 删除临时文件
        if (tempAudioFile.exists()) {
            tempAudioFile.delete();
        }
        // 处理其他队列中的音频
        playNextAudio();
        // Returning true tells MediaPlayer the error is handled, so it does not also call the
        // completion listener. The next clip is therefore started only once, from here.
        return true; // 返回 true，表示错误已被处理
    }

    /**
     * Reports "2" for indexAu even when nothing is playing, then stops or resets the current
     * player. Queued clips are kept and no callback moves on, so the next addAudioData resumes
     * from the head of the queue.
     */
    public void stopAudio() {
        try {
            if(onAudioPlayListener!=null){
                onAudioPlayListener.onAudioPlaying("2", indexAu,null);
            }
            if (mediaPlayer == null) return;

            boolean isPlayingNow = false;
            try {
                // isPlaying() can throw in some player states; that case is treated as not
                // playing.
                isPlayingNow = mediaPlayer.isPlaying();
            } catch (Exception ignored) {}

            if (isPlayingNow) {
                mediaPlayer.stop();
                isPlaying = false;
            } else if (isPlaying) {
                // A clip still preparing is reset, so it does not start once prepared.
                mediaPlayer.reset();
                isPlaying = false;
            }
        } catch (Exception ignored) { }
    }

    // 释放MediaPlayer资源
    public void releaseMediaPlayer() {
        // playNextAudio checks for a null player and creates a new one, so audio added after this
        // still plays.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Stops first, then empties the queue, so no clip is left for a later addAudioData. The flag
     * is cleared even when stopAudio returned early because there was no player.
     */
    public void clearAll() {
        // 停止播放
        stopAudio();

        // 清空音频队列
        if (audioQueue != null) {
            audioQueue.clear(); // 清空队列
        }

        // 重置播放状态
        isPlaying = false; // 标记当前没有播放
    }





    /**
     * msg is "1" with the clip bytes when a clip starts, and "2" with null when it ends or is
     * stopped.
     */
    public interface OnAudioPlayListener {
        void onAudioPlaying(String msg, int index,byte[] audio);
    }
    public void  setOnAudioPlayListener(OnAudioPlayListener onAudioPlayListener){
        this.onAudioPlayListener=onAudioPlayListener;
    }

}
