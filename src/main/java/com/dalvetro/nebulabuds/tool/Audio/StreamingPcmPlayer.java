/*
 * Plays 16-bit mono PCM at 24 kHz through one streaming AudioTrack fed by a background thread.
 * appendAudioData queues index-tagged chunks and starts the thread when none is running; playLoop
 * drains the queue into the track and reports start and stop per index to the listener. playNow
 * and stop end the thread through isPlaying, an interrupt or a new playThread, and release, called
 * last, also waits for it and frees the track.
 */
package com.dalvetro.nebulabuds.tool.Audio;

import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioTrack;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public class StreamingPcmPlayer {
    private static final String TAG = "StreamingPcmPlayer";
    private static final int SAMPLE_RATE = 24000;
    private static final int CHANNEL_CONFIG = AudioFormat.CHANNEL_OUT_MONO;
    private static final int AUDIO_FORMAT = AudioFormat.ENCODING_PCM_16BIT;

    private AudioTrack audioTrack;
    private final LinkedBlockingQueue<AudioChunk> audioQueue = new LinkedBlockingQueue<>();
    private final AtomicBoolean isPlaying = new AtomicBoolean(false);
    /**
     * Marks the one live play thread; a loop whose thread no longer equals this field exits, which
     * is how playNow retires an old thread without waiting for it.
     */
    private volatile Thread playThread;

    // 播放状态监听器接口
    public interface PlayerStateListener {
        void onPlayStart(int index);
        void onPlayStop(int index);
    }

    private PlayerStateListener stateListener;


    public StreamingPcmPlayer() {
        initAudioTrack();
    }

    private void initAudioTrack() {
        // At 24000 samples per second and 2 bytes per mono sample, the 48000-byte floor below
        // holds one second of audio, so short gaps between writes do not starve the track.
        int bufferSize = AudioTrack.getMinBufferSize(
                SAMPLE_RATE, CHANNEL_CONFIG, AUDIO_FORMAT
        );
        // 缓冲区至少 48000 字节
        bufferSize = Math.max(bufferSize, 48000);

        audioTrack = new AudioTrack.Builder()
                .setAudioAttributes(new AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_MEDIA) // 音频用途：媒体播放
                        .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH) // 内容类型：语音
                        .build())
                .setAudioFormat(new AudioFormat.Builder()
                        .setEncoding(AUDIO_FORMAT) // 16位PCM编码
                        .setSampleRate(SAMPLE_RATE) // 采样率（需与音频一致）
                        .setChannelMask(CHANNEL_CONFIG)
                        .build())
                .setBufferSizeInBytes(bufferSize) // 缓冲区大小
                .setTransferMode(AudioTrack.MODE_STREAM) // 流模式
                .build();
    }
    // 供外部调用，设置监听器
    public void setPlayerStateListener(PlayerStateListener listener) {
        this.stateListener = listener;
    }

    public static class AudioChunk {
        byte[] data;
        int index;

        public AudioChunk(byte[] data, int index) {
            this.data = data;
            this.index = index;
        }
    }

    private void notifyPlayStart(int index) {
        if (stateListener != null) {
            stateListener.onPlayStart(index); // 回调给外部
        }
    }

    // 通知播放停止（内部调用）
    private void notifyPlayStop(int index) {
        if (stateListener != null) {
            stateListener.onPlayStop(index); // 回调给外部
        }
    }
    /**
     * The unlocked read skips the lock when a thread is already running, and the second read under
     * the lock stops two concurrent appends from both spawning a thread.
     */
    private void startPlayingIfNot() {
        if (isPlaying.get()) {
            return;
        }
        synchronized (this) {
            if (!isPlaying.get()) {
                isPlaying.set(true);
                playThread = new Thread(()->{
                    playLoop();  // 实际播放逻辑
                });
                playThread.start();
            }
        }
    }

    private void playLoop() {
        // 检查音频设备是否有效
        if (audioTrack == null || audioTrack.getState() != AudioTrack.STATE_INITIALIZED) {
            // Clearing the flag lets a later append try again; the try block is never entered, so
            // no listener callback fires.
            isPlaying.set(false);
            if (playThread == Thread.currentThread()) {
                stopInternal();
            }
            return;
        }

        // 初始化状态：currentIndex=-1（无音频）；playStarted=false（未触发start）；silenceStart=0（无静音计时）
        int currentIndex = -1;
        try {
            // 1. 开始播放
            audioTrack.play();
            boolean playStarted = false;
            long silenceStart = 0;

            // stop ends the loop through the flag; playNow sets the flag again for its new thread,
            // so the old loop ends through the thread check.
            while (isPlaying.get() && playThread == Thread.currentThread()) {
                try {
                    AudioChunk chunk = audioQueue.poll(100, TimeUnit.MILLISECONDS);

                    // 停止逻辑
                    if (playThread != Thread.currentThread()) {
                        return; // 当前线程已非播放线程
                    }

                    // 无数据时的结束逻辑
                    if (chunk == null) {
                        // 静音计时
                        if (silenceStart == 0) {
                            silenceStart = System.currentTimeMillis();
                        } else {
                            long silenceDuration = System.currentTimeMillis() - silenceStart;
                            // Silence timing starts at the first empty poll, so with 100 ms polls
                            // the stop callback fires after about six empty polls in a row, then
                            // not again until new data arrives.
                            if (silenceDuration >= 500 && currentIndex != -1 && playStarted) {
                                notifyPlayStop(currentIndex);
                                playStarted = false;
                                silenceStart = 0;
                            }
                            // 如果playStarted=false或currentIndex=-1，不调用
                        }
                        continue;
                    }

                    // 音频切换逻辑
                    if (chunk.index != currentIndex) {
                        // 之前有音频时，先通知旧音频停止
                        if (currentIndex != -1 && playStarted) {
                            // 停止旧音频 - 这里 currentIndex 是旧的值
                            notifyPlayStop(currentIndex);
                        }
                        currentIndex = chunk.index;  // 更新新的 chunk index
                        playStarted = true;
                        notifyPlayStart(currentIndex);  // 开始新音频
                    } else if (!playStarted) {
                        // Same index after a silence stop gets a fresh start, e.g. chunks 3, a
                        // gap, then 3 again yield start 3, stop 3, start 3.
                        playStarted = true;
                        notifyPlayStart(currentIndex);  // 开始当前音频
                    }

                    // 写入音频数据
                    int offset = 0;
                    // In stream mode write blocks for space and may accept only part of the array,
                    // so offset advances until the chunk is done; a negative error code drops the
                    // rest of the chunk.
                    while (offset < chunk.data.length && isPlaying.get() && playThread == Thread.currentThread()) {
                        int written = audioTrack.write(chunk.data, offset, chunk.data.length - offset);
                        if (written < 0) break;
                        offset += written;
                    }
                    silenceStart = 0; // 重置静音计时

                } catch (InterruptedException e) {
                    // Restores the interrupt flag that poll cleared, then leaves the loop so the
                    // finally block runs.
                    Thread.currentThread().interrupt();
                    break;
                }
            }
        } finally {
            // 退出播放：如果之前有音频，触发一次stop
            if (currentIndex != -1) {
                notifyPlayStop(currentIndex);
            }
            // A thread already replaced by playNow skips this, so it does not stop or flush the
            // track its successor is writing to.
            if (playThread == Thread.currentThread()) {
                stopInternal();
            }
        }
    }

    // 辅助方法：安全停止播放
    private void stopInternal() {
        // stop runs only while playing, avoiding IllegalStateException; flush then drops unplayed
        // data still in the track.
        if (audioTrack != null) {
            try {
                if (audioTrack.getPlayState() == AudioTrack.PLAYSTATE_PLAYING) {
                    audioTrack.stop();
                }
                audioTrack.flush();
            } catch (IllegalStateException e) {
                // 忽略状态异常
            }
        }
    }

    /**
     * 添加音频数据到队列（支持多个独立音频）
     *
     * @param audioData 音频数据 (PCM格式)
     * @param index     当前音频的索引 (用于识别是否是新音频)
     */
    public void appendAudioData(byte[] audioData,int index) {
        if (audioData == null || audioData.length == 0) return;

        // 添加到队列
        audioQueue.offer(new AudioChunk(audioData, index));
        startPlayingIfNot();
    }

    /**
     * 直接播放一条音频 (即播即止,替换之前的音频)
     *
     * @param audioData 音频数据
     * @param index     音频索引
     */
    public void playNow(byte[] audioData, int index) {
        if (audioData == null || audioData.length == 0) return;

        // 停止当前播放并清空音频队列
        isPlaying.set(false);
        // playThread is kept here, not nulled: startPlayingIfNot replaces it, and the old loop
        // then exits on the thread check.
        if (playThread != null) {
            playThread.interrupt(); // 中断当前语音线程
        }
        audioQueue.clear(); // 清空缓存语音
        stopInternal();

        audioQueue.offer(new AudioChunk(audioData, index));
        startPlayingIfNot();
    }

    /**
     * 停止播放并清空队列
     */
    public void stop() {
        isPlaying.set(false);
        if (playThread != null) {
            playThread.interrupt();
            playThread = null;
        }
        audioQueue.clear();
        stopInternal();
    }

    public void release() {
        // Saved before stop nulls the field, so the join below can wait for the loop to finish
        // with the track before it is released.
        Thread oldThread = playThread;
        stop();
        if (oldThread != null && oldThread != Thread.currentThread()) {
            try {
                oldThread.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        if (audioTrack != null) {
            audioTrack.release();
            audioTrack = null;
        }
    }
}
