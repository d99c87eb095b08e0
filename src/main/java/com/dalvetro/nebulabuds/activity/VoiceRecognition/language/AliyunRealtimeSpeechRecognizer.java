/*
 * Captures mono 16-bit PCM from the microphone and streams it to a DashScope speech service picked
 * by the model's provider type. The service is reached either through the SDK's Recognition or
 * TranslationRecognizerRealtime duplex call, or through an OkHttp WebSocket that exchanges JSON
 * events. startRecognition claims isRunning and queues setup on the single-thread workExecutor,
 * which opens the recorder, the optional output file and the session, then starts the read loop on
 * audioExecutor. Each buffer read goes to the file, to the callback with its mean amplitude, and
 * to the active client. Stop and destroy clear isRunning and queue shutdown on the same
 * workExecutor, so it runs after any pending start.
 */
package com.dalvetro.nebulabuds.activity.VoiceRecognition.language;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.alibaba.dashscope.audio.asr.recognition.Recognition;
import com.alibaba.dashscope.audio.asr.recognition.RecognitionParam;
import com.alibaba.dashscope.audio.asr.recognition.RecognitionResult;
import com.alibaba.dashscope.audio.asr.translation.TranslationRecognizerParam;
import com.alibaba.dashscope.audio.asr.translation.TranslationRecognizerRealtime;
import com.alibaba.dashscope.audio.asr.translation.results.TranslationRecognizerResult;
import com.alibaba.dashscope.common.ResultCallback;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;


import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Base64;
import java.util.EnumSet;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

public class AliyunRealtimeSpeechRecognizer {

    private static final String TAG = "AliyunAsrRecognizer";

    /**
     * Per-model sample rates; the format constants below give mono 16-bit samples, which
     * calculateAmplitude reads low byte first.
     */
    private static final int SAMPLE_RATE_8K = 8000;
    private static final int SAMPLE_RATE_16K = 16000;
    private static final int CHANNEL_CONFIG = AudioFormat.CHANNEL_IN_MONO;
    private static final int AUDIO_FORMAT = AudioFormat.ENCODING_PCM_16BIT;

    /**
     * Format name given to both SDK parameter builders; the WebSocket session.update writes the
     * same literal on its own.
     */
    private static final String AUDIO_FORMAT_NAME = "pcm";

    /**
     * Built in the constructor with serializeNulls; used both to serialize outgoing events and to
     * parse server replies.
     */
    private final Gson gson;
    private final Base64.Encoder base64Encoder = Base64.getEncoder();
    /**
     * workExecutor runs start and stop one at a time in call order, so a stop queued right after a
     * start waits for the start's setup to finish.
     */
    private final ExecutorService workExecutor = Executors.newSingleThreadExecutor();
    /**
     * audioExecutor holds the blocking read loop, keeping workExecutor free to run a queued stop
     * while audio is flowing.
     */
    private final ExecutorService audioExecutor = Executors.newSingleThreadExecutor();
    /**
     * isRunning lets only one start proceed, and the audio loop exits once it is cleared by stop,
     * by an SDK or socket error, or by a failed start.
     */
    private final AtomicBoolean isRunning = new AtomicBoolean(false);
    private final AtomicBoolean isDestroyed = new AtomicBoolean(false);
    /**
     * streamLock keeps writes from the audio thread from overlapping a close made on the caller,
     * worker or callback threads.
     */
    private final Object streamLock = new Object();
    /**
     * qwenSocketLock guards qwenWebSocket, which is read by the audio loop and listener threads
     * and cleared by closeQwenSocket.
     */
    private final Object qwenSocketLock = new Object();

    private final Context context;
    private final AsrRegion asrRegion;
    private final AsrModel asrModel;
    private final String apiKey;
    private final String leftLanguage;
    private final String rightLanguage;
    private final RecognitionCallback callback;

    private AudioRecord audioRecord;
    private FileOutputStream outputStream;
    private File outputFile;

    private Recognition recognitionClient;
    private TranslationRecognizerRealtime gummyClient;
    private OkHttpClient qwenHttpClient;
    private WebSocket qwenWebSocket;
    /**
     * Holds the language of the latest partial transcript, so a final event without a language can
     * reuse it; reset after each completed utterance.
     */
    private volatile String qwenCurrentLanguage = "";

    public AliyunRealtimeSpeechRecognizer(Context context,
                                          String apiKey,
                                          AsrRegion asrRegion,
                                          String leftLanguage,
                                          String rightLanguage,
                                          AsrModel asrModel,
                                          RecognitionCallback callback) {
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.serializeNulls();
        gson = gsonBuilder.create();
        this.context = context;
        this.apiKey = apiKey;
        this.asrRegion = asrRegion;
        this.leftLanguage = leftLanguage;
        this.rightLanguage = rightLanguage;
        this.asrModel = asrModel;
        this.callback = callback;
    }

    /**
     * 设置输出文件
     */
    public void setOutputFile(File outputFile) {
        // Read by openOutputStream on the worker during start, so it takes effect on the next
        // start; null means no file is written, and an existing file is overwritten, not appended
        // to.
        this.outputFile = outputFile;
    }

    /**
     * 开始识别
     */
    public void startRecognition() {
        // A destroyed instance can't be restarted, since its executors have been shut down.
        if (isDestroyed.get()) {
            return;
        }
        // compareAndSet lets exactly one of several concurrent start calls go on; the others
        // return with no callback.
        if (!isRunning.compareAndSet(false, true)) {
            return;
        }
        // The permission check runs on the caller's thread; on failure isRunning is reset so a
        // later call can try again.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO)
                != PackageManager.PERMISSION_GRANTED) {
            isRunning.set(false);
            notifyError("Missing RECORD_AUDIO permission.");
            return;
        }
        // Setup runs off the caller's thread because startQwenSession can block for up to 10
        // seconds on each of its two latches.
        workExecutor.execute(this::doStartRecognition);
    }

    /**
     * 停止识别
     */
    public void stopRecognition() {
        // getAndSet makes a second stop, or a stop with nothing running, return at once.
        if (!isRunning.getAndSet(false)) {
            return;
        }
        // The recorder and file are closed at once on the calling thread, and again on
        // workExecutor after any pending start, together with the session shutdown.
        releaseAudioRecord();
        closeOutputStream();
        workExecutor.execute(this::doStopRecognition);
    }

    /**
     * 销毁识别器
     */
    public void destroy() {
        // getAndSet makes destroy run its body only once.
        if (isDestroyed.getAndSet(true)) {
            return;
        }
        stopRecognition();
        // Runs at once on the caller, closing the socket and clearing the SDK clients without
        // waiting for the stop task just queued.
        cleanupRuntimeResources();
        // shutdownNow interrupts a running task and drops queued ones; an interrupted latch wait
        // in startQwenSession lands in doStartRecognition's catch.
        workExecutor.shutdownNow();
        audioExecutor.shutdownNow();
    }

    public AsrModel getAsrModel() {
        return asrModel;
    }

    /**
     * Order matters: the recorder is live before the session opens, and the read loop starts only
     * after the session is ready, so no frame is sent to an unconfigured session. Any exception
     * cleans up every resource and reports the message.
     */
    private void doStartRecognition() {
        try {
            prepareAudioRecord();
            openOutputStream();
            startDashScopeSession();
            startAudioLoop();
        } catch (Exception e) {
            cleanupRuntimeResources();
            isRunning.set(false);
            notifyError(e.getMessage());
        }
    }

    /**
     * On the WebSocket path only session.finish is sent; the socket is closed later when the
     * session.finished reply reaches handleQwenMessage. The return still runs the finally block.
     * For the SDK path each client is stopped if present, and exceptions are ignored so cleanup
     * always happens.
     */
    private void doStopRecognition() {
        try {
            if (asrModel.usesQwenRealtime()) {
                sendQwenFinishEvent();
                return;
            }
            TranslationRecognizerRealtime gummy = gummyClient;
            if (gummy != null) {
                gummy.stop();
            }
            Recognition recognition = recognitionClient;
            if (recognition != null) {
                recognition.stop();
            }
        } catch (Exception ignored) {
        } finally {
            // A start that ran after stopRecognition may have opened these again.
            releaseAudioRecord();
            closeOutputStream();
            // The SDK client fields are cleared only for SDK sessions; the WebSocket path clears
            // its socket in closeQwenSocket.
            if (!asrModel.usesQwenRealtime()) {
                recognitionClient = null;
                gummyClient = null;
            }
        }
    }

    /**
     * The rate comes from the model (8000 or 16000), and the recorder's buffer is twice the
     * platform minimum.
     */
    private void prepareAudioRecord() {
        int sampleRate = asrModel.getSampleRate();
        int minBufferSize = AudioRecord.getMinBufferSize(sampleRate, CHANNEL_CONFIG, AUDIO_FORMAT);
        if (minBufferSize <= 0) {
            throw new IllegalStateException("AudioRecord buffer size invalid: " + minBufferSize);
        }
        audioRecord = new AudioRecord(
                MediaRecorder.AudioSource.MIC,
                sampleRate,
                CHANNEL_CONFIG,
                AUDIO_FORMAT,
                minBufferSize * 2
        );
        // A bad state here means the recorder could not be set up; it is released and nulled
        // before throwing, and doStartRecognition's catch cleans up the rest.
        if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
            releaseAudioRecord();
            throw new IllegalStateException("AudioRecord init failed.");
        }
        audioRecord.startRecording();
    }

    /**
     * File-open errors, including a missing parent directory, are rethrown unchecked so
     * doStartRecognition reports them through notifyError.
     */
    private void openOutputStream() {
        if (outputFile == null) {
            return;
        }
        synchronized (streamLock) {
            try {
                outputStream = new FileOutputStream(outputFile);
            } catch (IOException e) {
                throw new IllegalStateException("Open output file failed: " + e.getMessage(), e);
            }
        }
    }

    /**
     * Dispatch on provider type: QWEN_REALTIME uses the WebSocket, GUMMY_TRANSLATION the
     * translation recognizer, and anything else the Recognition call.
     */
    private void startDashScopeSession() throws Exception {
        if (asrModel.usesQwenRealtime()) {
            startQwenSession();
            return;
        }
        if (asrModel.usesGummyTranslationApi()) {
            startGummySession();
            return;
        }
        startRecognitionSession();
    }

    private void startAudioLoop() {
        audioExecutor.execute(this::doAudioLoop);
    }

    /**
     * Buffer size is the larger of the platform minimum and sampleRate / 5 bytes; at 16000 Hz that
     * is 3200 bytes, or 1600 samples, which is 100 ms, and at 8000 Hz 1600 bytes is also 100 ms.
     */
    private void doAudioLoop() {
        int sampleRate = asrModel.getSampleRate();
        int minBufferSize = AudioRecord.getMinBufferSize(sampleRate, CHANNEL_CONFIG, AUDIO_FORMAT);
        int bufferSize = Math.max(minBufferSize, sampleRate / 5);
        byte[] audioBuffer = new byte[bufferSize];
        while (isRunning.get() && !isDestroyed.get()) {
            // A local copy is taken because stop, destroy and error callbacks null the field from
            // other threads; a null recorder ends the loop.
            AudioRecord recorder = audioRecord;
            if (recorder == null) {
                break;
            }
            // read blocks until data arrives; zero or a negative error code skips the chunk, and
            // the loop condition is checked again.
            int readBytes = recorder.read(audioBuffer, 0, bufferSize);
            if (readBytes <= 0) {
                continue;
            }
            // Each consumer gets its own array sized to the bytes read, which the next read into
            // audioBuffer won't overwrite.
            byte[] audioCopy = new byte[readBytes];
            System.arraycopy(audioBuffer, 0, audioCopy, 0, readBytes);
            writeOutput(audioCopy, readBytes);
            callback.onAudioData(audioCopy, calculateAmplitude(audioCopy, readBytes));
            // A failed send reports the error and calls stopRecognition, which releases the
            // recorder and queues session shutdown; break ends the loop even if another thread
            // already cleared isRunning.
            try {
                if (asrModel.usesQwenRealtime()) {
                    sendQwenAudioFrame(audioCopy);
                } else {
                    ByteBuffer byteBuffer = ByteBuffer.wrap(audioCopy);
                    TranslationRecognizerRealtime gummy = gummyClient;
                    Recognition recognition = recognitionClient;
                    // Only one SDK client is set per session; if both are null, as after
                    // onComplete, the frame is dropped silently.
                    if (gummy != null) {
                        gummy.sendAudioFrame(byteBuffer);
                    } else if (recognition != null) {
                        recognition.sendAudioFrame(byteBuffer);
                    }
                }
            } catch (Exception e) {
                notifyError(e.getMessage());
                stopRecognition();
                break;
            }
        }
    }

    /**
     * Returns the mean absolute value of the 16-bit samples. Example: bytes {0x10, 0x00, 0xF0,
     * 0xFF} give samples 16 and -16, sum 32, count 2, result 16. An odd trailing byte is ignored,
     * and fewer than two bytes return 0, which avoids dividing by zero.
     */
    private short calculateAmplitude(byte[] audioData, int length) {
        if (length < 2) {
            return 0;
        }
        long sum = 0;
        int sampleCount = length / 2;
        for (int i = 0; i < sampleCount; i++) {
            int index = i * 2;
            // The low byte is masked to stay unsigned, while the high byte keeps its sign, so the
            // shift sign-extends negative samples.
            short sample = (short) ((audioData[index] & 0xFF) | (audioData[index + 1] << 8));
            sum += Math.abs(sample);
        }
        return (short) (sum / sampleCount);
    }

    /**
     * Skips quietly when no file was set or it is already closed; write errors are ignored so
     * audio delivery carries on.
     */
    private void writeOutput(byte[] data, int length) {
        synchronized (streamLock) {
            FileOutputStream stream = outputStream;
            if (stream == null) {
                return;
            }
            try {
                stream.write(data, 0, length);
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * Safe to call repeatedly; the field is nulled even if close throws, so later writes are
     * skipped.
     */
    private void closeOutputStream() {
        synchronized (streamLock) {
            FileOutputStream stream = outputStream;
            if (stream == null) {
                return;
            }
            try {
                stream.close();
            } catch (IOException ignored) {
            } finally {
                outputStream = null;
            }
        }
    }

    /**
     * stop and release each sit in their own try, so release still runs when stop throws, for
     * example if recording never began. Nulling the field makes further calls return early and
     * ends the audio loop.
     */
    private void releaseAudioRecord() {
        AudioRecord recorder = audioRecord;
        if (recorder == null) {
            return;
        }
        try {
            recorder.stop();
        } catch (Exception ignored) {
        }
        try {
            recorder.release();
        } catch (Exception ignored) {
        } finally {
            audioRecord = null;
        }
    }

    /**
     * Used after a failed start and by destroy; it leaves isRunning to the caller.
     */
    private void cleanupRuntimeResources() {
        releaseAudioRecord();
        closeOutputStream();
        closeQwenSocket();
        recognitionClient = null;
        gummyClient = null;
    }

    private void startGummySession() {
        // The SDK's base URL is a static field, so it is set right before each session to the
        // region's inference endpoint.
        com.alibaba.dashscope.utils.Constants.baseWebsocketApiUrl = asrRegion.getInferenceWebSocketUrl();

        // Build the translation recognizer parameters.
        TranslationRecognizerParam param = TranslationRecognizerParam.builder()
                .model(asrModel.getModelId())
                .apiKey(apiKey)
                .format(AUDIO_FORMAT_NAME)
                .sampleRate(asrModel.getSampleRate())
                .transcriptionEnabled(true)
                .sourceLanguage("auto")
                .translationEnabled(true)
                .maxEndSilence(500)
                .parameter("heartbeat", Boolean.TRUE)
                .build();

        TranslationRecognizerRealtime translationRecognizer = new TranslationRecognizerRealtime();
        // Stored before call, so an onError raised during the call clears it for good rather than
        // being overwritten afterwards.
        gummyClient = translationRecognizer;
        ResultCallback<TranslationRecognizerResult> resultCallback = new ResultCallback<TranslationRecognizerResult>() {
            @Override
            public void onEvent(TranslationRecognizerResult message) {
                // Gummy results are not forwarded.
            }

            @Override
            public void onComplete() {
                // Clearing the field makes the audio loop stop sending frames to a finished call.
                gummyClient = null;
            }

            @Override
            public void onError(Exception e) {
                // Mirrors stopRecognition's cleanup directly on the SDK thread, without queuing
                // doStopRecognition.
                isRunning.set(false);
                releaseAudioRecord();
                closeOutputStream();
                gummyClient = null;
                notifyError(e.getMessage());
            }
        };

        // Start the duplex call that streams the audio.
        translationRecognizer.call(param, resultCallback);
    }

    /**
     * Blocks the worker until the socket opens and the server confirms session.update, allowing 10
     * seconds for each. A region with an empty realtime URL fails before any connection is
     * attempted.
     */
    private void startQwenSession() throws InterruptedException {
        String websocketUrl = asrRegion.getRealtimeWebSocketUrl();
        if (TextUtils.isEmpty(websocketUrl)) {
            throw new IllegalStateException("The selected region does not support realtime ASR.");
        }

        CountDownLatch openLatch = new CountDownLatch(1);
        CountDownLatch sessionUpdatedLatch = new CountDownLatch(1);

        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        // A zero read timeout keeps the idle socket open between utterances, and a ping every 20
        // seconds keeps the connection alive.
        clientBuilder.readTimeout(0L, TimeUnit.MILLISECONDS);
        clientBuilder.pingInterval(20L, TimeUnit.SECONDS);
        qwenHttpClient = clientBuilder.build();

        Request.Builder requestBuilder = new Request.Builder();
        // The model id goes in the query string and the API key in a bearer Authorization header.
        requestBuilder.url(websocketUrl + "?model=" + asrModel.getModelId());
        requestBuilder.header("Authorization", "bearer " + apiKey);
        Request request = requestBuilder.build();

        // Holding the lock while creating the socket makes any listener call to getQwenWebSocket
        // wait until the field is assigned.
        synchronized (qwenSocketLock) {
            qwenWebSocket = qwenHttpClient.newWebSocket(request, new WebSocketListener() {
                @Override
                public void onOpen(WebSocket webSocket, Response response) {
                    // Opening triggers session.update; its session.updated reply releases the
                    // second latch in handleQwenMessage.
                    openLatch.countDown();
                    sendQwenSessionUpdate(webSocket);
                }

                @Override
                public void onMessage(WebSocket webSocket, String text) {
                    // A socket replaced by a newer session closes only itself on its finish reply.
                    if (webSocket != getQwenWebSocket() && isQwenSessionFinished(text)) {
                        webSocket.close(1000, "bye");
                        return;
                    }
                    handleQwenMessage(text, sessionUpdatedLatch);
                }

                @Override
                public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                    // Both latches are released first, so startQwenSession stops waiting instead
                    // of timing out, and then the session is torn down and the error reported.
                    openLatch.countDown();
                    sessionUpdatedLatch.countDown();
                    isRunning.set(false);
                    releaseAudioRecord();
                    closeOutputStream();
                    closeQwenSocket();
                    notifyError(t.getMessage());
                }

                @Override
                public void onClosed(WebSocket webSocket, int code, String reason) {
                    // A server-side close also releases both latches, so setup doesn't wait out
                    // the full timeout.
                    openLatch.countDown();
                    sessionUpdatedLatch.countDown();
                }
            });
        }

        // A timeout throws into doStartRecognition, whose cleanup closes the socket and shuts down
        // the HTTP client.
        if (!openLatch.await(10, TimeUnit.SECONDS)) {
            throw new IllegalStateException("Qwen ASR connection timeout.");
        }
        if (!sessionUpdatedLatch.await(10, TimeUnit.SECONDS)) {
            throw new IllegalStateException("Qwen ASR session initialization timeout.");
        }
    }

    private void startRecognitionSession() {
        // Same static base URL setup as the translation session, set before this call.
        com.alibaba.dashscope.utils.Constants.baseWebsocketApiUrl = asrRegion.getInferenceWebSocketUrl();

        // Build the recognition parameters.
        RecognitionParam.RecognitionParamBuilder<?, ?> paramBuilder = RecognitionParam.builder()
                .model(asrModel.getModelId())
                .apiKey(apiKey)
                .format(AUDIO_FORMAT_NAME)
                .sampleRate(asrModel.getSampleRate())
                .parameter("heartbeat", Boolean.TRUE)
                .parameter("punctuation_prediction_enabled", Boolean.TRUE)
                .parameter("inverse_text_normalization_enabled", Boolean.TRUE);

        Recognition recognition = new Recognition();
        // Stored before call for the same reason as gummyClient: an error raised during the call
        // must leave the field cleared.
        recognitionClient = recognition;
        RecognitionParam param = paramBuilder.build();
        ResultCallback<RecognitionResult> resultCallback = new ResultCallback<RecognitionResult>() {
            @Override
            public void onEvent(RecognitionResult message) {
                // No sentence text is read here, so no result is forwarded.
                if (message == null || message.getSentence() == null || TextUtils.isEmpty(null)) {
                    return;
                }
                String language = "";
                boolean sentenceEnd = message.isSentenceEnd();
                if (sentenceEnd) {
                    callback.onRecognitionSuccess(language, null);
                } else {
                    callback.onRecognitionInProgress(language, null);
                }
            }

            @Override
            public void onComplete() {
                // Completion clears the client so later frames from the audio loop are dropped.
                recognitionClient = null;
            }

            @Override
            public void onError(Exception e) {
                // Same teardown as the translation session's onError, run on the SDK thread.
                isRunning.set(false);
                releaseAudioRecord();
                closeOutputStream();
                recognitionClient = null;
                notifyError(e.getMessage());
            }
        };

        // Start the duplex call that streams the audio.
        recognition.call(param, resultCallback);
    }

    /**
     * Configures the session for text output, PCM input at the model's sample rate, input
     * transcription, and server-side voice activity detection that ends a turn after 400 ms of
     * silence.
     */
    private void sendQwenSessionUpdate(WebSocket webSocket) {
        JsonObject event = new JsonObject();
        event.addProperty("event_id", generateEventId());
        event.addProperty("type", "session.update");

        JsonObject session = new JsonObject();
        JsonArray modalities = new JsonArray();
        modalities.add("text");
        session.add("modalities", modalities);
        session.addProperty("input_audio_format", "pcm");
        session.addProperty("sample_rate", asrModel.getSampleRate());
        session.add("input_audio_transcription", new JsonObject());

        JsonObject turnDetection = new JsonObject();
        turnDetection.addProperty("type", "server_vad");
        turnDetection.addProperty("threshold", 0.0f);
        turnDetection.addProperty("silence_duration_ms", 400);
        session.add("turn_detection", turnDetection);

        event.add("session", session);
        webSocket.send(gson.toJson(event));
    }

    /**
     * Dispatches on the event's "type"; malformed JSON or fields of the wrong kind throw and are
     * swallowed, so one bad message never ends the session.
     */
    private void handleQwenMessage(String message, CountDownLatch sessionUpdatedLatch) {
        try {
            JsonObject event = gson.fromJson(message, JsonObject.class);
            // gson returns null for an empty message, which is treated like an event without a
            // type.
            if (event == null || !event.has("type")) {
                return;
            }
            String type = event.get("type").getAsString();
            switch (type) {
                case "session.created":
                    break;
                case "session.updated":
                    // The only success signal that lets startQwenSession finish setup.
                    sessionUpdatedLatch.countDown();
                    break;
                // Partial results join the confirmed text and the tentative stash, so text "hello"
                // with stash " wor" is reported as "hello wor". A language given here is
                // remembered for the final event.
                case "conversation.item.input_audio_transcription.text": {
                    String language = readString(event, "language");
                    if (!TextUtils.isEmpty(language)) {
                        qwenCurrentLanguage = language;
                    }
                    String combined = readString(event, "text") + readString(event, "stash");
                    if (!TextUtils.isEmpty(combined)) {
                        callback.onRecognitionInProgress(qwenCurrentLanguage, combined);
                    }
                    break;
                }
                // A final event without a language falls back to the remembered one; the
                // remembered language is then reset so the next utterance starts fresh.
                case "conversation.item.input_audio_transcription.completed": {
                    String language = readString(event, "language");
                    if (TextUtils.isEmpty(language)) {
                        language = qwenCurrentLanguage;
                    } else {
                        qwenCurrentLanguage = language;
                    }
                    String transcript = readString(event, "transcript");
                    if (!TextUtils.isEmpty(transcript)) {
                        callback.onRecognitionSuccess(language, transcript);
                    }
                    qwenCurrentLanguage = "";
                    break;
                }
                case "conversation.item.input_audio_transcription.failed": {
                    // Releasing the latch here and on error ends setup's wait at once when the
                    // server rejects the session, rather than after 10 seconds.
                    sessionUpdatedLatch.countDown();
                    notifyError(readNestedString(event, "error", "message"));
                    break;
                }
                case "error":
                    sessionUpdatedLatch.countDown();
                    notifyError(readNestedString(event, "error", "message"));
                    break;
                case "session.finished":
                    // This is the server's reply to session.finish sent by doStopRecognition; only
                    // then are the socket and HTTP client shut down.
                    closeQwenSocket();
                    break;
                default:
                    break;
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Each buffer is sent as one input_audio_buffer.append event with base64 PCM. Throwing on a
     * missing socket or a refused send makes the audio loop report the error and stop.
     */
    private void sendQwenAudioFrame(byte[] audioData) {
        WebSocket socket = getQwenWebSocket();
        if (socket == null) {
            throw new IllegalStateException("Qwen websocket is not connected.");
        }
        JsonObject event = new JsonObject();
        event.addProperty("event_id", generateEventId());
        event.addProperty("type", "input_audio_buffer.append");
        event.addProperty("audio", base64Encoder.encodeToString(audioData));
        boolean queued = socket.send(gson.toJson(event));
        if (!queued) {
            throw new IllegalStateException("Qwen audio frame send failed.");
        }
    }

    /**
     * No-op when the socket is already gone; the send result is ignored because shutdown continues
     * in doStopRecognition regardless.
     */
    private void sendQwenFinishEvent() {
        WebSocket socket = getQwenWebSocket();
        if (socket == null) {
            return;
        }
        JsonObject event = new JsonObject();
        event.addProperty("event_id", generateEventId());
        event.addProperty("type", "session.finish");
        socket.send(gson.toJson(event));
    }

    private WebSocket getQwenWebSocket() {
        synchronized (qwenSocketLock) {
            return qwenWebSocket;
        }
    }

    /**
     * Any parse problem counts as "not finished", so such messages fall through to
     * handleQwenMessage.
     */
    private boolean isQwenSessionFinished(String message) {
        try {
            return "session.finished".equals(readString(gson.fromJson(message, JsonObject.class), "type"));
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Close code 1000 is a normal WebSocket closure. The socket is nulled under the lock; the HTTP
     * client's dispatcher threads and pooled connections are then released, and the null check
     * makes repeated calls cheap.
     */
    private void closeQwenSocket() {
        synchronized (qwenSocketLock) {
            if (qwenWebSocket != null) {
                try {
                    qwenWebSocket.close(1000, "bye");
                } catch (Exception ignored) {
                } finally {
                    qwenWebSocket = null;
                }
            }
        }
        if (qwenHttpClient != null) {
            qwenHttpClient.dispatcher().executorService().shutdown();
            qwenHttpClient.connectionPool().evictAll();
            qwenHttpClient = null;
        }
    }

    /**
     * A missing key or JSON null gives an empty string, so concatenating fields never yields the
     * text "null"; an object or array value throws to the caller.
     */
    private String readString(JsonObject jsonObject, String key) {
        if (jsonObject == null || !jsonObject.has(key) || jsonObject.get(key).isJsonNull()) {
            return "";
        }
        return jsonObject.get(key).getAsString();
    }

    /**
     * Returns an empty string when the outer object is missing or null; a non-object value throws
     * to the caller.
     */
    private String readNestedString(JsonObject jsonObject, String objectKey, String fieldKey) {
        if (jsonObject == null || !jsonObject.has(objectKey) || jsonObject.get(objectKey).isJsonNull()) {
            return "";
        }
        return readString(jsonObject.getAsJsonObject(objectKey), fieldKey);
    }

    /**
     * Produces "event_" followed by the 32 hex digits of a random UUID with its dashes removed.
     */
    private String generateEventId() {
        return "event_" + UUID.randomUUID().toString().replace("-", "");
    }

    /**
     * Null or empty messages, as from exceptions without text, are reported as "Unknown error".
     */
    private void notifyError(String message) {
        if (callback != null) {
            callback.onRecognitionError(TextUtils.isEmpty(message) ? "Unknown error" : message);
        }
    }

    /**
     * Methods are invoked on whichever thread raised the event: the caller, the worker, the audio
     * loop, or an SDK or socket callback thread. onAudioData is called once per buffer read and
     * does nothing by default.
     */
    public interface RecognitionCallback {
        void onRecognitionError(String error);

        void onRecognitionSuccess(String languageCode, String text);

        void onRecognitionInProgress(String languageCode, String text);

        default void onAudioData(byte[] pcmData, short amplitude) {
        }
    }

    public enum ProviderType {
        QWEN_REALTIME,
        RECOGNITION,
        GUMMY_TRANSLATION
    }

    /**
     * Each region has an id and two endpoints; an empty endpoint means the region lacks that kind
     * of service.
     */
    public enum AsrRegion {
        CHINA_MAINLAND("cn", "wss://dashscope.aliyuncs.com/api-ws/v1/inference", "wss://dashscope.aliyuncs.com/api-ws/v1/realtime"),
        SINGAPORE("sg", "wss://speech-gateway.example/api-ws/v1/inference",
                "wss://speech-gateway.example/api-ws/v1/realtime"),
        UNITED_STATES("us", "", "");

        private final String regionId;
        private final String inferenceWebSocketUrl;
        private final String realtimeWebSocketUrl;

        AsrRegion(String regionId, String inferenceWebSocketUrl, String realtimeWebSocketUrl) {
            this.regionId = regionId;
            this.inferenceWebSocketUrl = inferenceWebSocketUrl;
            this.realtimeWebSocketUrl = realtimeWebSocketUrl;
        }

        /**
         * Unknown or null ids fall back to CHINA_MAINLAND.
         */
        public static AsrRegion fromId(String regionId) {
            for (AsrRegion item : values()) {
                if (item.regionId.equals(regionId)) {
                    return item;
                }
            }
            return CHINA_MAINLAND;
        }

        public String getInferenceWebSocketUrl() {
            return inferenceWebSocketUrl;
        }

        public String getRealtimeWebSocketUrl() {
            return realtimeWebSocketUrl;
        }

        public String getRegionId() {
            return regionId;
        }

        /**
         * True when either endpoint is set, so UNITED_STATES, with both empty, is the one region
         * that reports false.
         */
        public boolean supportsRealtimeAsr() {
            return !TextUtils.isEmpty(inferenceWebSocketUrl) || !TextUtils.isEmpty(realtimeWebSocketUrl);
        }
    }

    /**
     * Each model pairs a service id and labels with its provider type, sample rate and the regions
     * that offer it.
     */
    public enum AsrModel {
        QWEN3_ASR_FLASH_REALTIME(
                "qwen3-asr-flash-realtime",
                "Qwen 稳定版",
                "Qwen 稳定版 | qwen3-asr-flash-realtime",
                ProviderType.QWEN_REALTIME,
                SAMPLE_RATE_16K,
                EnumSet.of(AsrRegion.CHINA_MAINLAND, AsrRegion.SINGAPORE)
        ),
        QWEN3_ASR_FLASH_REALTIME_2026_02_10(
                "qwen3-asr-flash-realtime-2026-02-10",
                "Qwen 快照 2026-02-10",
                "Qwen 快照 2026-02-10 | qwen3-asr-flash-realtime-2026-02-10",
                ProviderType.QWEN_REALTIME,
                SAMPLE_RATE_16K,
                EnumSet.of(AsrRegion.CHINA_MAINLAND, AsrRegion.SINGAPORE)
        ),
        QWEN3_ASR_FLASH_REALTIME_2025_10_27(
                "qwen3-asr-flash-realtime-2025-10-27",
                "Qwen 快照 2025-10-27",
                "Qwen 快照 2025-10-27 | qwen3-asr-flash-realtime-2025-10-27",
                ProviderType.QWEN_REALTIME,
                SAMPLE_RATE_16K,
                EnumSet.of(AsrRegion.CHINA_MAINLAND, AsrRegion.SINGAPORE)
        ),
        FUN_ASR_REALTIME(
                "fun-asr-realtime",
                "Fun-ASR 稳定版",
                "Fun-ASR 稳定版 | fun-asr-realtime",
                ProviderType.RECOGNITION,
                SAMPLE_RATE_16K,
                EnumSet.of(AsrRegion.CHINA_MAINLAND, AsrRegion.SINGAPORE)
        ),
        FUN_ASR_REALTIME_MTL(
                "fun-asr-realtime-mtl",
                "Fun-ASR 多语种内测",
                "Fun-ASR 多语种内测 | fun-asr-realtime-mtl",
                ProviderType.RECOGNITION,
                SAMPLE_RATE_16K,
                EnumSet.of(AsrRegion.CHINA_MAINLAND)
        ),
        FUN_ASR_REALTIME_2026_02_28(
                "fun-asr-realtime-2026-02-28",
                "Fun-ASR 快照 2026-02-28",
                "Fun-ASR 快照 2026-02-28 | fun-asr-realtime-2026-02-28",
                ProviderType.RECOGNITION,
                SAMPLE_RATE_16K,
                EnumSet.of(AsrRegion.CHINA_MAINLAND)
        ),
        FUN_ASR_REALTIME_2025_11_07(
                "fun-asr-realtime-2025-11-07",
                "Fun-ASR 快照 2025-11-07",
                "Fun-ASR 快照 2025-11-07 | fun-asr-realtime-2025-11-07",
                ProviderType.RECOGNITION,
                SAMPLE_RATE_16K,
                EnumSet.of(AsrRegion.CHINA_MAINLAND, AsrRegion.SINGAPORE)
        ),
        FUN_ASR_REALTIME_2025_09_15(
                "fun-asr-realtime-2025-09-15",
                "Fun-ASR 快照 2025-09-15",
                "Fun-ASR 快照 2025-09-15 | fun-asr-realtime-2025-09-15",
                ProviderType.RECOGNITION,
                SAMPLE_RATE_16K,
                EnumSet.of(AsrRegion.CHINA_MAINLAND)
        ),
        FUN_ASR_FLASH_8K_REALTIME(
                "fun-asr-flash-8k-realtime",
                "Fun-ASR 8k 稳定版",
                "Fun-ASR 8k 稳定版 | fun-asr-flash-8k-realtime",
                ProviderType.RECOGNITION,
                SAMPLE_RATE_8K,
                EnumSet.of(AsrRegion.CHINA_MAINLAND)
        ),
        FUN_ASR_FLASH_8K_REALTIME_2026_01_28(
                "fun-asr-flash-8k-realtime-2026-01-28",
                "Fun-ASR 8k 快照 2026-01-28",
                "Fun-ASR 8k 快照 2026-01-28 | fun-asr-flash-8k-realtime-2026-01-28",
                ProviderType.RECOGNITION,
                SAMPLE_RATE_8K,
                EnumSet.of(AsrRegion.CHINA_MAINLAND)
        ),
        GUMMY_REALTIME(
                "gummy-realtime-v1",
                "Gummy 长语音",
                "Gummy 长语音 | gummy-realtime-v1",
                ProviderType.GUMMY_TRANSLATION,
                SAMPLE_RATE_16K,
                EnumSet.of(AsrRegion.CHINA_MAINLAND)
        );

        private final String modelId;
        private final String displayName;
        private final String pickerLabel;
        private final ProviderType providerType;
        private final int sampleRate;
        private final EnumSet<AsrRegion> supportedRegions;

        AsrModel(String modelId,
                 String displayName,
                 String pickerLabel,
                 ProviderType providerType,
                 int sampleRate,
                 EnumSet<AsrRegion> supportedRegions) {
            this.modelId = modelId;
            this.displayName = displayName;
            this.pickerLabel = pickerLabel;
            this.providerType = providerType;
            this.sampleRate = sampleRate;
            // The region set is copied, so later changes to the passed set don't affect the model.
            this.supportedRegions = EnumSet.copyOf(supportedRegions);
        }

        public static AsrModel fromId(String modelId) {
            for (AsrModel item : values()) {
                if (item.modelId.equals(modelId)) {
                    return item;
                }
            }
            // Unknown or null ids fall back to the first declared model.
            return QWEN3_ASR_FLASH_REALTIME;
        }

        /**
         * Keeps declaration order; a null region yields an empty list because isSupportedIn
         * rejects it.
         */
        public static List<AsrModel> getAvailableModels(AsrRegion asrRegion) {
            List<AsrModel> modelList = new ArrayList<>();
            for (AsrModel item : values()) {
                if (item.isSupportedIn(asrRegion)) {
                    modelList.add(item);
                }
            }
            return modelList;
        }

        public String getDisplayName() {
            return displayName;
        }

        public String getModelId() {
            return modelId;
        }

        public String getPickerLabel() {
            return pickerLabel;
        }

        public int getSampleRate() {
            return sampleRate;
        }

        public boolean isSupportedIn(AsrRegion asrRegion) {
            return asrRegion != null && supportedRegions.contains(asrRegion);
        }

        public boolean usesGummyTranslationApi() {
            return providerType == ProviderType.GUMMY_TRANSLATION;
        }

        public boolean usesQwenRealtime() {
            return providerType == ProviderType.QWEN_REALTIME;
        }

        public boolean usesRecognitionApi() {
            return providerType == ProviderType.RECOGNITION;
        }
    }
}
