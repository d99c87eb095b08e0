/*
 * Runs offline streaming speech recognition with sherpa-onnx inside an Android service. In
 * model-only mode, onStartCommand prepares the model on a single background executor and then
 * stops. In recording mode it first checks the microphone permission and builds an AudioRecord. It
 * then gets the model directory and builds the recognizer on the executor, posts the start to the
 * main thread, and reads audio on a dedicated thread. Results, readiness and errors go out through
 * the shared AppViewModel as string event codes. The isRecording flag links the reading thread and
 * onDestroy, which stops the loop before it releases the audio and the recognizer.
 */
package com.dalvetro.nebulabuds.activity.offLine.service;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.annotation.OptIn;
import androidx.core.content.ContextCompat;
import androidx.media3.common.util.UnstableApi;

import com.k2fsa.sherpa.onnx.OnlineModelConfig;
import com.k2fsa.sherpa.onnx.OnlineRecognizer;
import com.k2fsa.sherpa.onnx.OnlineRecognizerConfig;
import com.k2fsa.sherpa.onnx.OnlineRecognizerResult;
import com.k2fsa.sherpa.onnx.OnlineStream;
import com.k2fsa.sherpa.onnx.OnlineTransducerModelConfig;
import com.k2fsa.sherpa.onnx.dow.ModelStoreKtx;
import com.dalvetro.nebulabuds.application.AppViewModel;
import com.dalvetro.nebulabuds.application.BMApplication;
import com.dalvetro.nebulabuds.tool.Utils.Constants;
import com.dalvetro.nebulabuds.tool.Utils.PZInfoUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 基于 sherpa-onnx 离线流式识别的前台服务
 *
 */
public class SpeechSherpaRecognitionService extends Service {

    private static final String TAG = "SpeechSherpaService";
    private static final String EVENT_MODEL_READY = "model_ready";
    private static final String EVENT_READY = "1";
    private static final String EVENT_RESULT = "3";
    private static final String EVENT_RECOGNITION_ERROR = "recognition_error";

    // 音频配置
    private final int sampleRateInHz = 16000;
    /**
     * This is volatile because onDestroy clears it on the main thread while processSamples polls
     * it on the recording thread.
     */
    private volatile boolean isRecording = false;
    private int audioSource = MediaRecorder.AudioSource.MIC;
    private int channelConfig = AudioFormat.CHANNEL_IN_MONO;
    private int audioFormat = AudioFormat.ENCODING_PCM_16BIT;

    // 组件
    private AudioRecord audioRecord;
    private Thread recordingThread;
    private OnlineRecognizer recognizer;
    private ExecutorService executor;
    private AppViewModel appViewModel;

    private int idx = 0;


    private String lastText = "";

    // 是否下载离线模型
    boolean isDownload = true;

    public SpeechSherpaRecognitionService() {
    }

    // 供 ServiceAction 调用的入口
    public static void runInitOfflineRecognizer(SpeechSherpaRecognitionService service) {
        service.initOfflineRecognizer();
    }

    public static void runSampleLoop(SpeechSherpaRecognitionService service) {
        service.processSamples();
    }

    public static void runStartRecognitionSafely(SpeechSherpaRecognitionService service) {
        service.startRecognitionSafely();
    }

    public static void prepareOfflineModel(SpeechSherpaRecognitionService service) {
        service.checkOfflineModelReady();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @OptIn(markerClass = UnstableApi.class)
    @Override
    public void onCreate() {
        super.onCreate();
        appViewModel = BMApplication.getInstance().getViewModel();
        // A single thread runs model preparation and recognizer setup one after another, and
        // onDestroy shuts it down.
        executor = Executors.newSingleThreadExecutor();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent leaves the previous value, which starts as true. An intent without the
        // extra turns recording mode off.
        if (intent != null) isDownload = intent.getBooleanExtra("isDownload", false);

        if (executor == null) {
            notifyRecognitionError("离线识别服务未初始化");
            stopSelf();
            return START_NOT_STICKY;
        }

        if (isDownload) {
            // Permission and recorder are checked on the calling thread before any model work, so
            // a missing microphone fails at once with an error event.
            if (!hasRecordAudioPermission()) {
                notifyRecognitionError("麦克风权限未授予");
                stopSelf();
                return START_NOT_STICKY;
            }

            if (!prepareAudioRecord()) {
                notifyRecognitionError("麦克风初始化失败");
                stopSelf();
                return START_NOT_STICKY;
            }
        }

        // 非下载模式仅准备模型，完成后停止服务
        if (!isDownload) {
            // Mode 2 runs checkOfflineModelReady, which reports readiness or an error and then
            // stops the service in its finally block.
            executor.execute(new ServiceAction(this, 2));
            return START_NOT_STICKY;
        }

        // 加载识别模型（后台）
        executor.execute(new ServiceAction(this, 3));
        // Mode 3, queued just above, reaches ServiceAction's default branch and runs
        // initOfflineRecognizer on the executor. START_NOT_STICKY keeps the system from restarting
        // the service on its own.
        return START_NOT_STICKY;
    }

    /**
     * 确保文件存在
     *
     * file - 文件
     * label - 文件名称
     */
    private void ensureReadable(File file, String label) {
        // An empty file counts as unusable, so a zero-length file fails this check the same way a
        // missing one does.
        if (!file.exists() || !file.canRead() || file.length() <= 0) {
            throw new IllegalStateException(label + " 文件不可用: " + file.getAbsolutePath());
        }
    }

    // 检查当前 App 是否被授予录音权限
    private boolean hasRecordAudioPermission() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 读取模型路径中所有有效文件
     *
     * modelDir - 模型文件路径
     */
    @SuppressLint("SdCardPath")
    private void initRecognizerWithLocalDir(File modelDir) {
        // 移除可能存在的错误前缀
        String cleanModelDirPath = modelDir.getAbsolutePath();

        // Only a leading /data/user/0/ is rewritten, e.g. /data/user/0/pkg/files/models/x becomes
        // /data/data/pkg/files/models/x. The rewritten path is used only if it exists; otherwise
        // the original absolute path stays.
        String replacedPath = cleanModelDirPath.replaceFirst("^/data/user/0/", "/data/data/");
        File finalModelDir = new File(replacedPath);


        if (finalModelDir.exists()) {
            cleanModelDirPath = finalModelDir.getAbsolutePath();
        }

        // 模型文件
        File encoder = new File(cleanModelDirPath, "encoder-epoch-99-avg-1.int8.onnx");
        // Each part has an int8 file and a full-precision file, and the int8 file is preferred
        // below when it is present.
        File encoderFp = new File(cleanModelDirPath, "encoder-epoch-99-avg-1.onnx");
        File decoder = new File(cleanModelDirPath, "decoder-epoch-99-avg-1.int8.onnx");
        File decoderFp = new File(cleanModelDirPath, "decoder-epoch-99-avg-1.onnx");
        File joiner = new File(cleanModelDirPath, "joiner-epoch-99-avg-1.int8.onnx");
        File joinerFp = new File(cleanModelDirPath, "joiner-epoch-99-avg-1.onnx");
        File tokens = new File(cleanModelDirPath, "tokens.txt");

        logFile("encoder(int8)", encoder);
        logFile("encoder(fp32)", encoderFp);
        logFile("decoder(int8)", decoder);
        logFile("decoder(fp32)", decoderFp);
        logFile("joiner(int8)", joiner);
        logFile("joiner(fp32)", joinerFp);
        logFile("tokens", tokens);


        // tokens.txt has no fallback, so if it is absent, setup stops before the encoder, decoder
        // and joiner are checked.
        if (!tokens.exists() || !tokens.canRead()) {
            tokens.getAbsolutePath();
            throw new IllegalStateException("tokens.txt missing");
        }

        // The fp32 file is chosen only when the int8 file is absent. For example, with only
        // encoder-epoch-99-avg-1.onnx on disk, the encoder path points to that file, and
        // ensureReadable then rejects it if it is also missing or empty.
        if (!encoder.exists()) encoder = encoderFp;
        if (!decoder.exists()) decoder = decoderFp;
        if (!joiner.exists()) joiner = joinerFp;

        ensureReadable(encoder, "encoder");
        ensureReadable(decoder, "decoder");
        ensureReadable(joiner, "joiner");

        // 构建配置
        OnlineTransducerModelConfig transducer = new OnlineTransducerModelConfig();
        transducer.setEncoder(encoder.getAbsolutePath());
        transducer.setDecoder(decoder.getAbsolutePath());
        transducer.setJoiner(joiner.getAbsolutePath());

        OnlineModelConfig modelConfig = new OnlineModelConfig();
        modelConfig.setTransducer(transducer);
        modelConfig.setTokens(tokens.getAbsolutePath());
        modelConfig.setModelType("zipformer");
        modelConfig.setDebug(true);

        OnlineRecognizerConfig config = new OnlineRecognizerConfig();
        config.setModelConfig(modelConfig);

        // No asset manager is passed, because the config holds absolute paths to files on disk.
        recognizer = new OnlineRecognizer(null, config);
    }

    /**
     * Copies an asset folder tree into files/destPath recursively. An entry with children is
     * treated as a folder, and any other entry as a file copied in 1 KB chunks.
     */
    private void initializeSherpaDir(String assetsPath, String destPath) {
        AssetManager assetManager = getAssets();
        File destDir = new File(getFilesDir(), destPath);
        if (!destDir.exists()) {
            destDir.mkdirs();
        }

        try {
            String[] children = assetManager.list(assetsPath);
            if (children == null) return; // 避免空指针

            for (String child : children) {
                // An empty assetsPath means the asset root, so a child x at the root is opened as
                // x, and under folder a as a/x.
                String childPath = assetsPath.isEmpty() ? child : assetsPath + "/" + child;
                File destFile = new File(destDir, child);

                // AssetManager.list returns an empty array for a plain file, which is how files
                // are told apart from folders here.
                if (assetManager.list(childPath).length > 0) {

                    destFile.mkdirs();
                    initializeSherpaDir(childPath, destPath + "/" + child);
                } else {
                    InputStream in = assetManager.open(childPath);
                    OutputStream out = new FileOutputStream(destFile);
                    byte[] buffer = new byte[1024];
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                    }
                    in.close();
                    out.flush();
                    out.close();
                }
            }
        } catch (IOException e) {
        }
    }

    /**
     * Gets the model directory for the stored language, which defaults to zh-CN. In recording mode
     * it then builds the recognizer and posts the start. Any failure only stops the service, with
     * no error event.
     */
    private void initializeSherpaFromNet() {
        try {
            PZInfoUtils pz = PZInfoUtils.getInstance();
            String selectLanguage = pz.getInfo(Constants.select_model,"zh-CN");
            File modelDir = ModelStoreKtx.ensureModelReadyBlocking(this, PZInfoUtils.getInstance().modelSpec(selectLanguage));
            if (isDownload){
                initRecognizerWithLocalDir(modelDir);

                // 回到主线程开始识别
                runOnUiThread(new ServiceAction(this, 0));
            }
        } catch (Throwable t) {
            stopSelf();
        }
    }

    /**
     * Model-only path: reports EVENT_MODEL_READY once the directory is obtained, sends an error
     * event if anything throws, and stops the service in both cases.
     */
    private void checkOfflineModelReady() {
        try {
            PZInfoUtils pz = PZInfoUtils.getInstance();
            String selectLanguage = pz.getInfo(Constants.select_model,"zh-CN");
            ModelStoreKtx.ensureModelReadyBlocking(this, PZInfoUtils.getInstance().modelSpec(selectLanguage));
            if (appViewModel != null) {
                appViewModel.setSpeechRecognitionResult(EVENT_MODEL_READY, "", "", false);
            }
        } catch (Throwable t) {
            notifyRecognitionError("离线模型准备失败");
        } finally {
            stopForeground(true);
            stopSelf();
        }
    }

    /**
     * Recording path, run on the executor: the model is fetched and the recognizer is built off
     * the main thread, and only the start is posted back.
     */
    private void initOfflineRecognizer() {
        try {
            PZInfoUtils pz = PZInfoUtils.getInstance();
            String selectLanguage = pz.getInfo(Constants.select_model,"zh-CN");
            File modelDir = ModelStoreKtx.ensureModelReadyBlocking(this, PZInfoUtils.getInstance().modelSpec(selectLanguage));
            initRecognizerWithLocalDir(modelDir);
            runOnUiThread(new ServiceAction(this, 0));
        } catch (Throwable t) {
            // Catching Throwable also catches Errors, so every failure here becomes one error
            // event followed by a stop.
            notifyRecognitionError("离线识别初始化失败");
            stopSelf();
        }
    }


    private void logFile(String tag, File f) {
        try {
            String.format("%s => exists=%s, canRead=%s, len=%d, path=%s, canonical=%s",
                    tag, f.exists(), f.canRead(), f.length(), f.getAbsolutePath(), f.getCanonicalPath());
        } catch (Exception e) {
            e.getMessage();
        }
    }

    private void notifyRecognitionError(String message) {
        // Without a view model, the error is dropped without any report.
        if (appViewModel != null) {
            appViewModel.setSpeechRecognitionResult(EVENT_RECOGNITION_ERROR, "", message, false);
        }
    }

    // 初始化 AudioRecord 对象
    private boolean prepareAudioRecord() {
        // An existing recorder is reused, so a repeated start command reports that recorder's
        // state instead of creating a second one.
        if (audioRecord != null) {
            return audioRecord.getState() == AudioRecord.STATE_INITIALIZED;
        }

        // 计算缓冲区大小
        int minBufferSize = AudioRecord.getMinBufferSize(sampleRateInHz, channelConfig, audioFormat);
        // getMinBufferSize returns a negative error code when the rate, channel or format is
        // unsupported, so those cases fail here.
        if (minBufferSize <= 0) {
            return false;
        }

        try {
            // The buffer is twice the minimum size, which leaves room beyond the 100 ms reads made
            // in processSamples.
            audioRecord = new AudioRecord(
                    audioSource, sampleRateInHz, channelConfig, audioFormat, minBufferSize * 2);
        } catch (IllegalArgumentException | SecurityException e) {
            audioRecord = null;
            return false;
        }

        // A recorder can be constructed and still not be initialized, so it is released at once
        // and a later call can try again.
        if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
            audioRecord.release();
            audioRecord = null;
            return false;
        }

        return true;
    }

    /**
     * Runs on the recording thread until isRecording turns false. It feeds 100 ms chunks into one
     * stream, publishes partial text after each chunk, and publishes final text with the flag set
     * to true at each endpoint.
     */
    private void processSamples() {
        if (recognizer == null) {
            notifyRecognitionError("识别器初始化失败");
            stopSelf();
            return;
        }
        // One stream lasts the whole session and is reset after each endpoint instead of being
        // recreated.
        OnlineStream stream = recognizer.createStream("");
        final int intervalMs = 100; // 每100ms处理一次
        // At 16000 Hz and 100 ms this gives 16000 × 0.1 = 1600 samples per read.
        final int chunkSize = (int) (sampleRateInHz * (intervalMs / 1000f)); // 切片大小
        short[] shortBuffer = new short[chunkSize];

        while (isRecording) {
            // A count of zero or less, including the -1 used when there is no recorder, skips the
            // chunk and the loop reads again.
            int numRead = (audioRecord != null) ? audioRecord.read(shortBuffer, 0, shortBuffer.length) : -1;
            if (numRead > 0) {
                // 转换格式为Float类型
                float[] floatSamples = new float[numRead];
                for (int i = 0; i < numRead; i++) {
                    // Scales 16-bit PCM to floats in [-1, 1), e.g. 16384 becomes 0.5 and -32768
                    // becomes -1.0.
                    floatSamples[i] = shortBuffer[i] / 32768.0f;
                }

                // 发送数据处理
                stream.acceptWaveform(floatSamples, sampleRateInHz);

                // 验证解码状态
                while (recognizer.isReady(stream)) {
                    // Decoding until isReady is false uses up every frame that is ready, so the
                    // result below reflects the whole chunk.
                    recognizer.decode(stream);
                }

                // 获取结果（无论是否到端点都返回）
                OnlineRecognizerResult result = recognizer.getResult(stream);
                String currentText = result.getText();
                if (!TextUtils.isEmpty(currentText)) {
                    // Partial text is sent with the final flag false, and the same text can be
                    // sent again after later chunks.
                    appViewModel.setSpeechRecognitionResult(EVENT_RESULT, String.valueOf(idx), currentText, false);
                }

                // 检测到端点时才执行尾填充、二次获取和重置
                boolean isEndpoint = recognizer.isEndpoint(stream);
                if (isEndpoint) {
                    // --- 立即生成0.8秒静音数据并喂入流 ---
                    int paddingSamples = (int)(sampleRateInHz * 0.8f);
                    float[] silence = new float[paddingSamples];
                    stream.acceptWaveform(silence, sampleRateInHz);

                    // --- 再次解码静音数据 ---
                    while (recognizer.isReady(stream)) {
                        recognizer.decode(stream);
                    }
                }

                // 仅当触发端点时处理最终结果并清空流
                if (isEndpoint) {
                    // The result is read before reset, because reset starts the stream's next
                    // sentence.
                    OnlineRecognizerResult finalResult = recognizer.getResult(stream);
                    String finalText = finalResult.getText();
                    recognizer.reset(stream); // 停止句子后清空
                    if (!TextUtils.isEmpty(finalText)) {
                        appViewModel.setSpeechRecognitionResult(EVENT_RESULT, String.valueOf(idx), finalText, true);
                    }
                }
            }
        }
        // The stream is released only after the loop ends, and onDestroy waits for this through
        // join.
        stream.release();
    }

    private void runOnUiThread(Runnable task) {
        new Handler(getMainLooper()).post(task);
    }

    // 开始录音和识别
    private void startRecognition() {
        // Prevents a second recording thread if the start is posted twice.
        if (isRecording) return;
        isRecording = true;
        recordingThread = new Thread(new ServiceAction(this, 1));
        recordingThread.start();
        appViewModel.setSpeechRecognitionResult(EVENT_READY, "", "", false);
    }

    private void startRecognitionSafely() {
        // Recording starts only with an initialized recorder. Otherwise the service stops without
        // an error event.
        if (audioRecord != null && audioRecord.getState() == AudioRecord.STATE_INITIALIZED) {
            audioRecord.startRecording();
            startRecognition();
        } else {
            stopSelf();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the flag first lets processSamples leave its loop once its current read
        // returns.
        isRecording = false;

        if (recordingThread != null) {
            recordingThread.interrupt();
            try {
                // Joining before the release step keeps the recording thread from using
                // audioRecord or recognizer after they are freed.
                recordingThread.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            recordingThread = null;
        }

        if (audioRecord != null) {
            try {
                // stop is called only while recording, and the catch covers a state change between
                // the check and the call.
                if (audioRecord.getState() == AudioRecord.STATE_INITIALIZED &&
                        audioRecord.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
                    audioRecord.stop();
                }
            } catch (IllegalStateException ignored) {
            }
            audioRecord.release();
            audioRecord = null;
        }

        if (recognizer != null) {
            recognizer.release();
            recognizer = null;
        }

        if (executor != null) {
            // shutdownNow also drops a queued model or recognizer task and interrupts one that is
            // running.
            executor.shutdownNow();
        }
    }
}
