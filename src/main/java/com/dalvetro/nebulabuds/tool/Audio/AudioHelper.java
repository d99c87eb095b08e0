/*
 * Records 16 kHz mono 16-bit PCM on a background thread and hands it to SaveManager in 320-byte
 * frames, and plays byte arrays through a new streaming AudioTrack that stops and releases itself
 * at its end marker. The headset variants refuse to start unless Bluetooth SCO is already on.
 * isRecording is shared between the caller and the recording thread: startRecording sets it before
 * the thread starts, and stopRecording clears it to end the read loop.
 */
package com.dalvetro.nebulabuds.tool.Audio;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Handler;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;

@RequiresApi(api = Build.VERSION_CODES.M)
public class AudioHelper {
    private final String TAG = "AudioHelper";

    private final Context context;
    private final AudioManager audioManager;
    private final int defaultSampleRateInHz = 16000;
    private final int defaultAudioSource = MediaRecorder.AudioSource.VOICE_RECOGNITION;
    private final int defaultChannelConfigIn = AudioFormat.CHANNEL_IN_MONO;
    private final int defaultChannelConfigOut = AudioFormat.CHANNEL_OUT_MONO;
    private final int defaultAudioFormat = AudioFormat.ENCODING_PCM_16BIT;
    /**
     * 320 bytes is 160 16-bit samples, 10 ms of mono audio at 16000 Hz (32000 bytes per second).
     */
    private final int defaultMonoFrameLen = 320;

    private boolean isRecording = false;
    private AudioRecord audioRecord;
    private AudioTrack audioTrack;

    public AudioHelper(Context context) {
        this.context = context.getApplicationContext();
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    private boolean isBluetoothScoOn() {
        return audioManager.isBluetoothScoOn();
    }

    private void startRecording(final int source) {
        // Without RECORD_AUDIO a toast is shown and nothing starts; a second call while recording
        // is ignored.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(context, "请授予录音权限", Toast.LENGTH_SHORT).show();
            return;
        }
        if (isRecording) {
            return;
        }
        isRecording = true;
        new Thread(() -> recordLoop(source)).start();
    }

    private void recordLoop(int audioSource) {
        int bufferSize = AudioRecord.getMinBufferSize(defaultSampleRateInHz, defaultChannelConfigIn, defaultAudioFormat);
        // Always adds one frame beyond floor division: a minimum of 1280 gives frameCount 5 and a
        // 1600-byte buffer, and 1300 gives 5 as well.
        int frameCount = (bufferSize / defaultMonoFrameLen) + 1;
        bufferSize = frameCount * defaultMonoFrameLen;
        byte[] buffer = new byte[bufferSize];
        byte[] frame = new byte[defaultMonoFrameLen];
        AudioRecord record = new AudioRecord(audioSource, defaultSampleRateInHz, defaultChannelConfigIn, defaultAudioFormat, bufferSize);
        audioRecord = record;
        record.startRecording();
        // SaveManager is opened once before the loop and closed once after it, on this thread.
        SaveManager.getInstance(context).open();
        int readSize = bufferSize;
        // 读不满一整块数据时结束录音，按320字节一帧写入
        while (isRecording && record.read(buffer, 0, readSize) == readSize) {
            // Each full read is cut into frameCount slices copied into the one reused frame array,
            // so every write gets a 320-byte array.
            for (int frameIndex = 0; frameIndex < frameCount; frameIndex++) {
                System.arraycopy(buffer, frameIndex * defaultMonoFrameLen, frame, 0, defaultMonoFrameLen);
                SaveManager.getInstance(context).write(frame);
            }
        }
        record.release();
        SaveManager.getInstance(context).close();
    }

    private void playSound(final byte[] audioData, final int streamType) {

        int minBufferSize = AudioTrack.getMinBufferSize(defaultSampleRateInHz, defaultChannelConfigOut, defaultAudioFormat);
        audioTrack = new AudioTrack(streamType, defaultSampleRateInHz, defaultChannelConfigOut,
                defaultAudioFormat, minBufferSize, AudioTrack.MODE_STREAM);
        // Marker position counts frames, 2 bytes each for 16-bit mono: a 32000-byte clip sets it
        // at 16000, the clip's end, one second at 16 kHz.
        audioTrack.setNotificationMarkerPosition(audioData.length / 2);
        audioTrack.setPlaybackPositionUpdateListener(new AudioTrack.OnPlaybackPositionUpdateListener() {

            @Override
            public void onMarkerReached(AudioTrack track) {
                // Stops and releases the finished track and clears the field.
                track.stop();
                track.release();
                AudioHelper.this.audioTrack = null;
            }

            @Override
            public void onPeriodicNotification(AudioTrack track) {

            }
        });
        // play comes first; the blocking write then runs on its own thread so the caller is not
        // held for the clip's length.
        audioTrack.play();
        new Thread(() -> writeSound(audioData)).start();
    }

    private void checkBluetoothSco() {
        isBluetoothScoOn();
    }

    private void writeSound(byte[] audioData) {
        audioTrack.write(audioData, 0, audioData.length);
    }

    /**
     * new Handler() uses the calling thread's Looper, so this must be called on a thread that has
     * one, such as the main thread.
     */
    public void startBluetoothSco() {
        audioManager.startBluetoothSco();
        audioManager.setBluetoothScoOn(true);
        new Handler().postDelayed(() -> checkBluetoothSco(), 1000);
    }

    public void stopBluetoothSco() {
        audioManager.stopBluetoothSco();
        audioManager.setBluetoothScoOn(false);
    }

    public void playOnPhone(byte[] song) {
        playSound(song, AudioManager.STREAM_MUSIC);
    }

    /**
     * Plays on the voice-call stream and refuses with a toast unless SCO is already on.
     */
    public void playOnHeadset(byte[] song) {
        if (!isBluetoothScoOn()) {
            Toast.makeText(context, "请先连接蓝牙耳机并启动 SCO 模式", Toast.LENGTH_SHORT).show();
            return;
        }
        playSound(song, AudioManager.STREAM_VOICE_CALL);
    }

    public void startPhoneRecording() {
        startRecording(MediaRecorder.AudioSource.VOICE_RECOGNITION);
    }

    public void startHeadsetRecording() {
        if (!isBluetoothScoOn()) {
            Toast.makeText(context, "请先连接蓝牙耳机并启动 SCO 模式", Toast.LENGTH_SHORT).show();
            return;
        }
        startRecording(MediaRecorder.AudioSource.MIC);
    }

    public void stopRecording() {
        // Clearing isRecording first lets the read loop exit; a read returning fewer bytes than
        // requested also ends it.
        if (audioRecord != null && isRecording) {
            isRecording = false;
            audioRecord.stop();
            audioRecord.release();
            audioRecord = null;
        }
    }
}
