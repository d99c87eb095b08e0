/*
 * Plays queued 16-bit PCM clips through one streaming AudioTrack at 16000 Hz stereo, routing each
 * mono clip to the left or right channel only. addAudioData converts and queues a clip.
 * playNextAudio takes the next clip under the object lock, writes it to the track, and starts a
 * helper thread. That thread sleeps for the clip's length, reports the end and calls playNextAudio
 * again. stopAudio, clearAndStop and releaseMediaPlayer each empty the queue, and
 * releaseMediaPlayer also nulls the track, which ends the chain.
 */
package com.dalvetro.nebulabuds.tool.Audio;

import android.app.Activity;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import com.dalvetro.nebulabuds.tool.constants.BilAudio;

import java.util.LinkedList;
import java.util.Queue;

public class  BilAudioPlayer {
    private OnAudioPlayListener onAudioPlayListener;
    private AudioTrack audioTrack;
    /**
     * Also used to estimate each clip's duration: a stereo frame is 4 bytes, so one second is
     * 64000 bytes.
     */
    private int sampleRate = 16000;
    private Queue<BilAudio> audioQueue;  // 存储音频数据的队列
    private boolean isPlaying = false;  // 是否正在播放
    private Activity activity;
    // 初始化AudioTrack和队列
    public BilAudioPlayer(Activity activity) {
        this.activity= activity;
        audioQueue = new LinkedList<>();

        // The track is built once with the platform's minimum buffer size, so a streaming write of
        // a larger clip blocks while the track drains.
        int minBufferSize = AudioTrack.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_OUT_STEREO, AudioFormat.ENCODING_PCM_16BIT);
        audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, sampleRate,
                AudioFormat.CHANNEL_OUT_STEREO, AudioFormat.ENCODING_PCM_16BIT, minBufferSize, AudioTrack.MODE_STREAM);


    }

    // 将音频数据添加到队列
    public synchronized void addAudioData(byte[] audioData, String lan, int index) {
        // Conversion runs on the caller's thread before the clip is queued, so the queue holds
        // stereo data only.
        byte[] stereoData = convertMonoToStereo(audioData, lan);
        audioQueue.offer(new BilAudio(stereoData,index));  // 将音频数据加入队列
        if (!isPlaying) {
            playNextAudio();  // 如果没有正在播放的音频，则开始播放下一个
        }
    }

    private byte[] convertMonoToStereo(byte[] audioData, String lan) {
        int numSamples = audioData.length;

        // Output is twice the input length, because each 2-byte mono sample becomes a 4-byte
        // left/right frame.
        byte[] stereoData = new byte[numSamples * 2];  // 双通道，每个采样需要2个字节 (16-bit)

        // The input is read in byte pairs, so it must have an even length. Example: input bytes
        // 0x34, 0x12 form the sample 0x1234. With lan "1" the output is 34 12 00 00, with "2" it
        // is 00 00 34 12, and any other value gives four zero bytes.
        for (int i = 0, j = 0; i < numSamples; i += 2, j += 4) {
            // The low byte is masked to stop sign extension. The high byte keeps its sign, so the
            // result is a signed little-endian sample.
            short sample = (short) ((audioData[i] & 0xFF) | (audioData[i + 1] << 8));

            short leftSample =0;
            short rightSample = 0;

            if(lan.equals("1")){
                leftSample = sample;
            }else if(lan.equals("2")){
                rightSample = sample;
            }


            stereoData[j] = (byte) (leftSample & 0xFF);
            stereoData[j + 1] = (byte) ((leftSample >> 8) & 0xFF);
            stereoData[j + 2] = (byte) (rightSample & 0xFF);
            stereoData[j + 3] = (byte) ((rightSample >> 8) & 0xFF);
        }

        return stereoData;
    }

    // 播放下一个音频数据
    private void playNextAudio() {
        final BilAudio audio;
        // The queue and the flag change together, so a clip added while the player thread looks
        // for the next one is either taken by it or starts playing at once.
        synchronized (this) {
            // A released track ends the chain here, including calls made from a helper thread that
            // was still sleeping.
            if(audioTrack==null){
                isPlaying=false;
                return;
            }
            if (audioQueue.isEmpty()) {
                isPlaying = false;
                return;
            }

            audio = audioQueue.poll();
            if (audio == null) {
                isPlaying = false;

                return;
            }
        }

        // When reached from the helper thread, the play and write below run without the lock. When
        // reached from addAudioData, they still run under that lock.
        final byte[] audioData = audio.getAudioBy();
        int index = audio.getIndex();
        if (audioData != null) {
            try {
                audioTrack.play();
                if (onAudioPlayListener != null) {
                    // The listener gets "1" with the stereo bytes before the write starts.
                    onAudioPlayListener.onAudioPlaying("1", index, audioData);
                }

                isPlaying = true;  // 设置播放状态为正在播放
                audioTrack.write(audioData, 0, audioData.length);


                // 等待播放时长后通知结束并播放下一个
                Thread thread = new Thread(() -> {
                    try {
                        // Integer division: 128000 bytes sleeps 128000 / 64000 * 1000 = 2000 ms,
                        // while 48000 bytes sleeps 0 * 1000 = 0 ms.
                        Thread.sleep(audioData.length / (sampleRate * 4) * 1000);
                        if (audioTrack == null) {
                            return;
                        }
                        if (onAudioPlayListener != null) {
                            onAudioPlayListener.onAudioPlaying("2", index, null);
                        }
                        // Each clip gets its own thread, which hands off to the next clip by
                        // calling playNextAudio itself.
                        playNextAudio();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                });
                thread.start();
            }
            catch (Exception e) {
                e.printStackTrace();
                String message = e.getMessage();
            }

        } else {
            // A clip with null data ends the chain without reporting anything. Later clips wait
            // for the next addAudioData.
            isPlaying = false;
        }
    }



    /**
     * Stops the track only while the flag is set, but always empties the queue, so a sleeping
     * helper thread's next playNextAudio finds nothing and the chain ends.
     */
    public synchronized void stopAudio() {
        if (audioTrack != null&& isPlaying) {
            audioTrack.stop();
            isPlaying = false;

        }
        audioQueue.clear();
    }


    /**
     * Pauses and flushes even when the flag is clear, so audio already written but not yet heard
     * is discarded. Any exception is ignored.
     */
    public synchronized void clearAndStop() {
        try {

            if (audioTrack != null) {
                    audioTrack.pause();  // 暂停播放
                audioTrack.flush();//丢弃缓冲区
            }
            isPlaying = false;
            audioQueue.clear();
        } catch (Exception ignored) {

        }
    }



    // 释放AudioTrack资源
    public synchronized void releaseMediaPlayer() {
        // After this the track is null. addAudioData still queues clips, but playNextAudio returns
        // at once.
        if (audioTrack != null) {
            audioTrack.stop();
            audioTrack.release();
            audioTrack = null;
        }

        isPlaying = false;
        audioQueue.clear();

    }

    public interface OnAudioPlayListener {
        void onAudioPlaying(String msg, int index,byte[] audio);
    }
    public void  setOnAudioPlayListener(OnAudioPlayListener onAudioPlayListener){
        this.onAudioPlayListener=onAudioPlayListener;
    }

}
