/*
 * Captures 16 kHz mono 16-bit PCM from the microphone and hands it to the Speech SDK through pull
 * reads. It can also copy the raw bytes to a file and push level values to a WaveView. The
 * constructor builds and starts the recorder through initMic, and read then blocks on the recorder
 * for each chunk. setAudioSource tears the recorder down and rebuilds it, and close releases the
 * file and the recorder. recorderLock guards the recorder for read, close and setAudioSource,
 * while streamLock guards the file stream for read and close.
 */
package com.dalvetro.nebulabuds.tool.Utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.MediaRecorder.AudioSource;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import com.microsoft.cognitiveservices.speech.audio.AudioStreamFormat;
import com.microsoft.cognitiveservices.speech.audio.PullAudioInputStreamCallback;
import com.dalvetro.nebulabuds.tool.VoiceUtils.WaveView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * PullAudioInputStreamCallback implementation with
 * Android microphone support.
 */
public class MicrophoneStream extends PullAudioInputStreamCallback {
    /**
     * Stays null when RECORD_AUDIO is not granted, so read then returns 0 at once.
     */
    private AudioRecord recorder;
    private static final String TAG = "MicrophoneStream";
    private Activity activity;
    private int fakeWaveIndex = 0;
    private static final short[] FAKE_WAVE_PATTERN = {
            24, 36, 48, 62, 78, 92, 78, 62, 48, 36
    };
    private static final int SAMPLE_RATE = 16000;
    private final Object streamLock = new Object();
    private final Object recorderLock = new Object();
    /**
     * Volatile so that a close on one thread is seen by a read on another before it enters
     * recorderLock.
     */
    private volatile boolean isClosed = false;
    private Handler mainHandler;

    private File outputFile;
    private FileOutputStream outputStream;
    /**
     * Each call opens a new stream that truncates the given file. If opening fails, outputStream
     * is null and recording continues without a copy.
     */
    public void setOutputFile(File file) {
        outputFile = file;
        if (outputFile != null) {
            try {
                outputStream = new FileOutputStream(outputFile);
                String path = outputFile.getAbsolutePath();
            } catch (IOException e) {
                outputStream = null;
            }
        }
    }


    private WaveView waveView;

    public void setWaveView(WaveView wave) {
        this.waveView = wave;
    }
    /**
     * initMic runs here using the audioSource field, which is already VOICE_RECOGNITION because
     * field initializers run right after super() and before the constructor body.
     */
    public MicrophoneStream(Activity activity) {
        super();
        this.activity = activity;
        mainHandler = new Handler(Looper.getMainLooper());
        initMic();

    }

    private void initMic(){
        AudioFormat format = new AudioFormat.Builder()
                .setSampleRate(SAMPLE_RATE)
                .setEncoding(AudioFormat.ENCODING_PCM_16BIT)
                .setChannelMask(AudioFormat.CHANNEL_IN_MONO)
                .build();

        // Without the permission no recorder is built, and every later read reports 0 bytes.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        boolean isCalling = false;
        AudioManager audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null && audioManager.getMode() == AudioManager.MODE_IN_COMMUNICATION) {
            isCalling = true;
        }
        // During a call (MODE_IN_COMMUNICATION) the communication source is used; otherwise the
        // source chosen by setAudioSource is used (recognition by default).
        int audioSource = (isCalling ? AudioSource.VOICE_COMMUNICATION : this.audioSource);
        int minBufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        // 16000 samples/s × 2 bytes × 1 channel gives 32000 bytes, which is one second of audio.
        // The next line takes the larger of this and the platform minimum.
        int fiveSecondBufferSize = SAMPLE_RATE * 2 * 1;
        minBufferSize = Math.max(minBufferSize, fiveSecondBufferSize);
        recorder = new AudioRecord.Builder()
                .setAudioSource(audioSource)
                .setAudioFormat(format)
                .setBufferSizeInBytes(minBufferSize)
                .build();
        // If the built recorder failed to initialize, it is not started. AudioRecord.read then
        // returns a negative error code, which read turns into 0.
        if (recorder != null && recorder.getState() == AudioRecord.STATE_INITIALIZED) {
            // Resets the flag so that a recorder rebuilt by setAudioSource after close delivers
            // data again.
            isClosed = false;
            recorder.startRecording();
        }
    }

    /**
     * Cycles through the ten-entry pattern: after index 9 it wraps back to 0. The values come from
     * the fixed table, not from the captured samples.
     */
    private short nextFakeWaveValue() {
        short value = FAKE_WAVE_PATTERN[fakeWaveIndex];
        fakeWaveIndex = (fakeWaveIndex + 1) % FAKE_WAVE_PATTERN.length;
        return value;
    }

    /**
     * Describes the same layout as the recorder: 16000 Hz, 16 bits, 1 channel.
     */
    private final AudioStreamFormat format = AudioStreamFormat.getWaveFormatPCM((long) SAMPLE_RATE, (short) 16, (short) 1);

    @Override
    public void close() {
        // Set before taking any lock, so a read that enters recorderLock next returns 0 instead of
        // touching a released recorder.
        isClosed = true;
        synchronized (streamLock) {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    // Ignore
                } finally {
                    outputStream = null;
                }
            }
        }
        synchronized (recorderLock) {
            if (recorder != null) {
                recorder.release();
                recorder = null;
            }
        }
    }

    @Override
    public int read(byte[] dataBuffer) {
        int numBytes;
        // Holding recorderLock during the blocking read keeps close and setAudioSource from
        // releasing the recorder mid-read. Those calls wait until the read returns.
        synchronized (recorderLock) {
            if (recorder == null||isClosed) {
                return 0;
            }
            numBytes = recorder.read(dataBuffer, 0, dataBuffer.length, AudioRecord.READ_BLOCKING);
        }
        // Negative AudioRecord error codes and empty reads both become 0, which the Speech SDK
        // treats as the end of the stream.
        if (numBytes<=0){
            return 0;
        }
        // write dataBuffer to outputStream
        synchronized (streamLock) {
            // Only the bytes actually read are written, not the whole buffer.
            if (outputStream != null) {
                try {
                    outputStream.write(dataBuffer, 0, numBytes);
                } catch (IOException e) {
                    // Ignore
                }
            }
        }
        if (waveView != null) {
            // 模拟 chunk 级别的假数据
            int chunkSize = 3200 / 2; // 每 2 个 byte 算一个 sample
            // One wave value per started 1600-byte chunk (800 samples, 50 ms at 16 kHz). For
            // example, 3200 bytes give 2 values and 1000 bytes give 1.
            for (int i = 0; i < numBytes; i += chunkSize) {
                short fake = nextFakeWaveValue();
                // The view is updated on the main looper because read runs on an SDK worker
                // thread.
                mainHandler.post(() -> waveView.addData(fake));
            }
        }
        return numBytes;
    }

    /**
     * true selects VOICE_COMMUNICATION and false selects VOICE_RECOGNITION. While the phone is in
     * MODE_IN_COMMUNICATION, initMic still forces VOICE_COMMUNICATION.
     */
    public void setAudioSource(boolean isCalling) {
        if (isCalling) {
            audioSource = AudioSource.VOICE_COMMUNICATION;
        } else {
            audioSource = AudioSource.VOICE_RECOGNITION;
        }
        synchronized (recorderLock) {
            if (recorder != null) {
                // The old recorder is stopped and released before initMic builds a new one, so two
                // recorders never hold the microphone at once.
                recorder.stop();
                recorder.release();
                recorder = null;
            }
            initMic();
        }
    }

    private int audioSource = AudioSource.VOICE_RECOGNITION;
}
