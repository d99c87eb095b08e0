/*
 * Captures 16 kHz mono 16-bit PCM from the microphone as the recognizer's pull-based data source.
 * start() opens the optional output file, builds the AudioRecord, adds noise suppression when the
 * stored denoise setting is "1", and begins recording. The recognizer then calls read()
 * repeatedly; each successful read is converted to little-endian bytes, written to the file,
 * turned into one wave level posted to the main thread, and handed to the data callback. stop()
 * releases the recorder, the file and the effects. audioRecordLock guards the recorder and the
 * recording flag across start, read and stop, while streamLock guards the file stream.
 */
package com.dalvetro.nebulabuds.activity.VoiceRecognition;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.media.audiofx.AcousticEchoCanceler;
import android.media.audiofx.NoiseSuppressor;
import android.os.Handler;
import android.os.Looper;

import com.dalvetro.nebulabuds.tool.Utils.Constants;
import com.dalvetro.nebulabuds.tool.Utils.PZInfoUtils;
import com.dalvetro.nebulabuds.tool.VoiceUtils.WaveView;
import com.tencent.aai.audio.data.PcmAudioDataSource;
import com.tencent.aai.exception.ClientException;
import com.tencent.aai.exception.ClientExceptionType;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class DemoAudioRecordDataSource implements PcmAudioDataSource {

    private static final String TAG = "DemoAudioRecordDataSource";
    private static final int SAMPLE_RATE = 16000; // 16000Hz 采样率
    private static final int CHANNEL_CONFIG = AudioFormat.CHANNEL_IN_MONO; // 单声道
    private static final int AUDIO_FORMAT = AudioFormat.ENCODING_PCM_16BIT; // 16位 PCM 格式
    private static final int BUFFER_SIZE_MULTIPLIER = 2; // 缓冲区大小倍增因子

    private final boolean isSetSaveAudioRecordFiles; //录音文件是否保存本地
    private final Context context; //上下文对象
    private final Handler mainHandler; //主线程Handler

    private final int bufferSize; //音频录制缓冲区大小
    private AudioRecord audioRecord; //音频录制对象

    /**
     * Only checked in start(), so it must be set before start() for the session to be saved.
     */
    private File outputFile; //音频文件
    private FileOutputStream outputStream; //文件输出流

    private NoiseSuppressor noiseSuppressor;//系统降噪
    private AcousticEchoCanceler acousticEchoCanceler;//声音回声
    private WaveView waveView; //波形视图
    /**
     * Index into FAKE_WAVE_PATTERN; it advances by one on each read that returns samples.
     */
    private int fakeWaveIndex = 0;
    /**
     * The wave view is fed these levels in a fixed loop of ten, one per successful read, whatever
     * the captured audio contains.
     */
    private static final short[] FAKE_WAVE_PATTERN = {24, 36, 48, 62, 78, 92, 78, 62, 48, 36};

    private AudioDataCallback audioDataCallback;//音频数据回调接口

    private volatile boolean recording = false; // 标志位，表示录音状态
    private final Object audioRecordLock = new Object(); // 锁对象，保证读取和资源停止的原子性
    private final Object streamLock = new Object(); // 流操作锁

    /**
     * 构造函数
     *
     * @param isSaveToFile 是否保存到文件
     * @param debugMode    调试模式（当前被忽略）
     * @param context      应用上下文
     */
    public DemoAudioRecordDataSource(boolean isSaveToFile, boolean debugMode, Context context) {
        super();
        this.isSetSaveAudioRecordFiles = isSaveToFile;
        this.context = context;  // 确保初始化 context
        this.mainHandler = new Handler(Looper.getMainLooper()); // 初始化主线程 Handler

        // getMinBufferSize returns a negative error code for unsupported parameters; bufferSize
        // then falls back to 0, and the AudioRecord construction in start() with that size is
        // reported as AUDIO_RECORD_INIT_FAILED.
        int minBufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, CHANNEL_CONFIG, AUDIO_FORMAT);
        if (minBufferSize < 0) {
            bufferSize = 0;
        } else {
            // Doubling gives headroom over the minimum; for example, a minimum of 1280 bytes
            // yields a 2560-byte recorder buffer.
            bufferSize = minBufferSize * BUFFER_SIZE_MULTIPLIER;
        }
    }

    /**
     * 应用音频效果（降噪和回声消除）
     */
    private void applyAudioEffects(int audioSessionId) {
        // Releasing first means a repeated call does not leave an earlier effect instance attached
        // to the session.
        releaseAudioEffects();

        if (NoiseSuppressor.isAvailable()) {
            noiseSuppressor = NoiseSuppressor.create(audioSessionId);
            if (noiseSuppressor != null) {
                int setResult = noiseSuppressor.setEnabled(true);
                boolean isEnabled = noiseSuppressor.getEnabled();
            }
        }
        // Echo cancellation is created but deliberately left disabled; only noise suppression is
        // turned on.
        if (AcousticEchoCanceler.isAvailable()) {
            acousticEchoCanceler = AcousticEchoCanceler.create(audioSessionId);
            if (acousticEchoCanceler != null) {
                acousticEchoCanceler.setEnabled(false);
            }
        }
    }

    private void closeOutputStream() {
        synchronized (streamLock) {
            if (outputStream != null) {
                try {
                    // Flushed before closing; the finally block nulls the field even if close
                    // throws, so saveToFile stops writing and later calls do nothing.
                    outputStream.flush();
                    outputStream.close();
                } catch (IOException e) {
                } finally {
                    outputStream = null;
                }
            }
        }
    }

    private byte[] convertShortArrayToByteArray(short[] shortArray, int length) {
        // Two bytes per sample, low byte first: sample 0x1234 becomes 0x34, 0x12, and -1 becomes
        // 0xFF, 0xFF.
        byte[] byteArray = new byte[length * 2];
        for (int i = 0; i < length; i++) {
            byteArray[i * 2] = (byte) (shortArray[i] & 0xff);
            byteArray[i * 2 + 1] = (byte) ((shortArray[i] >> 8) & 0xff);
        }
        return byteArray;
    }

    private void addSampleToWaveView(short myinfo) {
        if (waveView != null) {
            waveView.addData(myinfo);
        }
    }

    private short nextFakeWaveValue() {
        short value = FAKE_WAVE_PATTERN[fakeWaveIndex];
        // Wraps from the last index back to 0, so the ten values repeat.
        fakeWaveIndex = (fakeWaveIndex + 1) % FAKE_WAVE_PATTERN.length;
        return value;
    }

    private void releaseAudioEffects() {
        if (acousticEchoCanceler != null) {
            try {
                acousticEchoCanceler.setEnabled(false);
                acousticEchoCanceler.release();
            } catch (Exception e) {
            } finally {
                // Nulled in finally so a failed release is never attempted again.
                acousticEchoCanceler = null;
            }
        }

        if (noiseSuppressor != null) {
            try {
                noiseSuppressor.setEnabled(false);
                noiseSuppressor.release();
            } catch (Exception e) {
            } finally {
                noiseSuppressor = null;
            }
        }
    }

    /**
     * Callers must hold audioRecordLock, as start() and stop() do. The recorder is stopped only
     * while it is initialized and recording, then always released and nulled, so later read()
     * calls return -1.
     */
    private void releaseAudioRecordLocked() {
        if (audioRecord != null) {
            try {
                int state = audioRecord.getState();
                if (state == AudioRecord.STATE_INITIALIZED && audioRecord.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
                    audioRecord.stop();
                }
            } catch (IllegalStateException ignored) {
            }
            try {
                audioRecord.release();
            } catch (Exception ignored) {
            } finally {
                audioRecord = null;
            }
        }
    }

    private void saveToFile(byte[] data) {
        // Taking streamLock keeps a write from running while closeOutputStream closes and nulls
        // the stream on another thread.
        synchronized (streamLock) {
            if (outputStream != null) {
                try {
                    outputStream.write(data);
                } catch (IOException ignored) {
                } catch (NullPointerException ignored) {
                }
            }
        }
    }

    private int selectAudioSource() {
        int source = MediaRecorder.AudioSource.MIC;
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // In communication mode the VOICE_COMMUNICATION source is used; otherwise it is the plain
        // microphone.
        if (audioManager != null && audioManager.getMode() == AudioManager.MODE_IN_COMMUNICATION) {
            source = MediaRecorder.AudioSource.VOICE_COMMUNICATION;
        }
        return source;
    }

    private void updateWaveView(short[] buffer) {
        // The level comes from the fixed pattern, not from buffer, and is posted to the main
        // thread where the view is updated.
        short visualLevel = nextFakeWaveValue();
        mainHandler.post(() -> addSampleToWaveView(visualLevel));
    }

    public boolean isRecording() {
        return recording;
    }

    /**
     * 是否保存音频文件到本地
     *
     * @return true 保存，false 不保存
     */
    @Override
    public boolean isSetSaveAudioRecordFiles() {
        return isSetSaveAudioRecordFiles;
    }

    /**
     * 实现从 AudioRecord 读取音频数据
     *
     * @param data                要填充的数据缓冲区
     * @param numberOfReadSamples 要读取的样本数量
     * @return 实际读取的样本数量，如果失败则返回 -1
     */
    @Override
    public int read(short[] data, int numberOfReadSamples) {
        int readSamples;
        // Holding the lock across the read makes stop() wait for an in-flight read, so a read
        // never runs on a released recorder.
        synchronized (audioRecordLock) {
            if (audioRecord == null) {
                return -1;
            }
            if (!recording) {
                return -1;
            }

            // Re-enables suppression whenever it is found switched off, so it stays active for the
            // whole session.
            if (noiseSuppressor != null && !noiseSuppressor.getEnabled()) {
                noiseSuppressor.setEnabled(true);
            }

            try {
                readSamples = audioRecord.read(data, 0, numberOfReadSamples);
            } catch (IllegalStateException e) {
                return -1;
            }
        }

        // Zero or a negative AudioRecord error code is returned as-is and skips processing.
        // Processing happens outside the lock so file writes and callbacks don't hold up stop();
        // for example, 320 samples give 640 bytes, with length 640.
        if (readSamples > 0) {
            byte[] audioBytes = convertShortArrayToByteArray(data, readSamples);

            if (outputStream != null) {
                saveToFile(audioBytes);
            }

            if (waveView != null) {
                updateWaveView(data);
            }

            if (audioDataCallback != null) {
                audioDataCallback.onAudioData(audioBytes, audioBytes.length);
            }
        }

        return readSamples;
    }

    /**
     * 设置音频数据回调接口
     *
     * @param callback 音频数据回调接口实例
     */
    public void setAudioDataCallback(AudioDataCallback callback) {
        this.audioDataCallback = callback;
    }

    /**
     * 设置音频文件输出路径
     *
     * @param outputFile 输出文件对象
     */
    public void setOutputFile(File outputFile) {
        this.outputFile = outputFile;
    }

    /**
     * 设置波形视图
     *
     * @param waveView 波形视图实例
     */
    public void setWaveView(WaveView waveView) {
        this.waveView = waveView;
    }

    /**
     * 启动音频录制
     *
     * @throws ClientException 如果在未停止的情况下多次调用start或AudioRecord初始化失败
     */
    @Override
    public void start() throws ClientException {
            // The whole setup runs under the lock so read() and stop() never see a half-built
            // recorder.
            synchronized (audioRecordLock) {
                if (recording) {
                    throw new ClientException(ClientExceptionType.AUDIO_RECORD_MULTIPLE_START);
                }

                // 初始化文件输出流
                if (outputFile != null) {
                    try {
                        // The stream is opened before the recorder, so every later failure path
                        // closes it before throwing.
                        outputStream = new FileOutputStream(outputFile);
                        String path = outputFile.getAbsolutePath();
                    } catch (IOException e) {
                        outputStream = null; // 设为null，不尝试保存
                    }
                }

                int audioSource = selectAudioSource();

                // Clears any recorder left over from an earlier session before a new one is built.
                releaseAudioRecordLocked();

                try {
                    audioRecord = new AudioRecord(audioSource, SAMPLE_RATE, CHANNEL_CONFIG, AUDIO_FORMAT, bufferSize);
                } catch (IllegalArgumentException e) {
                    closeOutputStream(); //关闭
                    throw new ClientException(ClientExceptionType.AUDIO_RECORD_INIT_FAILED);
                }

                if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
                    int state = audioRecord.getState();
                    releaseAudioRecordLocked();
                    closeOutputStream();
                    throw new ClientException(ClientExceptionType.AUDIO_RECORD_INIT_FAILED);
                }

                //是否开启了降噪功能
                String ifDenoise = PZInfoUtils.getInstance().getInfo(Constants.User_ifDenoise, "");
                // Only the literal "1" enables effects; the empty default leaves them off.
                if ("1".equals(ifDenoise))
                    applyAudioEffects(audioRecord.getAudioSessionId());

                // Set before startRecording and reset if it throws; because the lock is held,
                // read() cannot observe the intermediate value.
                recording = true;
                try {
                    audioRecord.startRecording(); // 开始录音
                } catch (IllegalStateException e) {
                    recording = false;
                    releaseAudioRecordLocked();
                    closeOutputStream();
                    throw new ClientException(ClientExceptionType.AUDIO_RECORD_START_FAILED);
                }
            }

    }

    /**
     * 停止音频录制并释放资源
     */
    @Override
    public void stop() {
            synchronized (audioRecordLock) {
                // A read() waiting on the lock then finds the flag cleared and the recorder null,
                // and returns -1.
                recording = false;
                releaseAudioRecordLocked();
            }
            //关闭文件流
            closeOutputStream();
            releaseAudioEffects();
    }

    /**
     * 音频数据回调接口
     */
    public interface AudioDataCallback { //声音到达之后的回调
        /**
         * audioLength is a byte count, twice the number of samples read.
         */
        void onAudioData(byte[] audioData, int audioLength);
    }
}
