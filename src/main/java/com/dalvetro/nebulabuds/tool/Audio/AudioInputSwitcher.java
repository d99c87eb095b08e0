/*
 * Keeps one 44100 Hz mono 16-bit AudioRecord, first on the built-in MIC, and a named thread that
 * reads it into a 1 KB scratch array for as long as isRecording is set. The switch methods release
 * the current recorder and start a replacement in its place, MIC for the phone and
 * VOICE_COMMUNICATION for the headset. The reading thread reads the field anew on each pass, so a
 * switch does not need to restart it.
 */
package com.dalvetro.nebulabuds.tool.Audio;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

public class AudioInputSwitcher {
    private static final String TAG = "AudioInputSwitcher";
    private AudioRecord audioRecord;
    private boolean isRecording = false;
    private Thread recordingThread;

    public AudioInputSwitcher() {
        int sampleRate = 44100;
        int channelConfig = AudioFormat.CHANNEL_IN_MONO;
        int audioFormat = AudioFormat.ENCODING_PCM_16BIT;
        int bufferSize = AudioRecord.getMinBufferSize(sampleRate, channelConfig, audioFormat);

        audioRecord = new AudioRecord(
                MediaRecorder.AudioSource.MIC,
                sampleRate,
                channelConfig,
                audioFormat,
                bufferSize
        );
    }

    public void startRecording() {
        // Does nothing unless the recorder exists and is initialized; after stopRecording the
        // field is null, so this instance cannot start again.
        if (audioRecord != null && audioRecord.getState() == AudioRecord.STATE_INITIALIZED) {
            audioRecord.startRecording();
            isRecording = true;
            recordingThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    writeAudioDataToFile();
                }
            }, "AudioRecorder Thread");
            recordingThread.start();
        }
    }

    public void stopRecording() {
        if (audioRecord != null) {
            // The flag is cleared before the recorder is released and nulled, and the reading loop
            // checks both each pass.
            isRecording = false;
            audioRecord.stop();
            audioRecord.release();
            audioRecord = null;
            recordingThread = null;
        }
    }

    /**
     * Starts the new recorder but leaves isRecording and the thread as they are.
     */
    public void switchToPhoneMic() {
        if (audioRecord != null) {
            audioRecord.stop();
            audioRecord.release();
        }
        // 设置录音源为内置麦克风
        int sampleRate = 44100;
        int channelConfig = AudioFormat.CHANNEL_IN_MONO;
        int audioFormat = AudioFormat.ENCODING_PCM_16BIT;
        int bufferSize = AudioRecord.getMinBufferSize(sampleRate, channelConfig, audioFormat);
        audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, sampleRate, channelConfig, audioFormat, bufferSize);
        audioRecord.startRecording();
    }

    public void switchToBluetoothHeadset(Context context) {
        if (audioRecord != null) {
            audioRecord.stop();
            audioRecord.release();
        }

        int sampleRate = 44100;
        int channelConfig = AudioFormat.CHANNEL_IN_MONO;
        int audioFormat = AudioFormat.ENCODING_PCM_16BIT;
        int bufferSize = AudioRecord.getMinBufferSize(sampleRate, channelConfig, audioFormat);

        // The builder form sets VOICE_COMMUNICATION; rate, mask, encoding and buffer size match
        // the phone path.
        audioRecord = new AudioRecord.Builder()
                .setAudioSource(MediaRecorder.AudioSource.VOICE_COMMUNICATION)
                .setAudioFormat(new AudioFormat.Builder()
                        .setEncoding(audioFormat)
                        .setSampleRate(sampleRate)
                        .setChannelMask(channelConfig)
                        .build())
                .setBufferSizeInBytes(bufferSize)
                .build();

        audioRecord.startRecording();
    }

    private void writeAudioDataToFile() {
        byte[] audioData = new byte[1024];
        while (isRecording) {
            // A local copy keeps the null check and the read on the same object if another thread
            // swaps or clears the field.
            AudioRecord record = audioRecord;
            if (record == null) {
                break;
            }
            // The data is overwritten each pass and not stored; the loop only keeps the recorder
            // read.
            record.read(audioData, 0, audioData.length);
        }
    }

}
