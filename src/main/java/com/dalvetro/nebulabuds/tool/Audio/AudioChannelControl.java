/*
 * Plays 16-bit stereo PCM at 44100 Hz through one streaming AudioTrack, sending each buffer to a
 * single ear by setting the other channel's gain to zero before play and write. stop releases the
 * track, which ends its use.
 */
package com.dalvetro.nebulabuds.tool.Audio;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

/**
 * 左右声道分开控制
 */
public class AudioChannelControl {

    private int sampleRate = 44100;
    /**
     * Declared before audioTrack because that field's initializer reads this size and sampleRate.
     */
    private int bufferSize = AudioTrack.getMinBufferSize(sampleRate,
            AudioFormat.CHANNEL_OUT_STEREO,
            AudioFormat.ENCODING_PCM_16BIT);
    private AudioTrack audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, sampleRate,
            AudioFormat.CHANNEL_OUT_STEREO,
            AudioFormat.ENCODING_PCM_16BIT,
            bufferSize, AudioTrack.MODE_STREAM);

    //此函数用来向左耳发送声音
    public void playLeft(byte[] audioData) {
        audioTrack.setStereoVolume(1.0f, 0.0f);
        audioTrack.play();
        audioTrack.write(audioData, 0, audioData.length);
    }

    public void playRight(byte[] audioData) {
        audioTrack.setStereoVolume(0.0f, 1.0f);
        audioTrack.play();
        audioTrack.write(audioData, 0, audioData.length);
    }

    public void stop(){
        if (audioTrack != null) {
            audioTrack.stop();
            audioTrack.release();
        }
    }
}
