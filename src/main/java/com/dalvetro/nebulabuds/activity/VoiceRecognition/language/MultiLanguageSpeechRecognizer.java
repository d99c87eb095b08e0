/*
 * Runs continuous speech recognition that auto-detects which of two languages is spoken, fed by
 * live microphone PCM pushed into the speech SDK's input stream. A dedicated audio thread reads 16
 * kHz mono 16-bit audio, pushes it to the recognizer, can copy it to a file, and reports a mean
 * amplitude to the callback. Recognizer start, stop, restart, rebuild and token updates are
 * serialized on one work thread. A scheduled watchdog compares the last recognizer event with the
 * last microphone read and restarts stalled sessions, rebuilding recognizer and microphone when a
 * stall persists. Callers construct, call startRecognition, and finish with destroy, after which
 * no start or restart is accepted.
 */
package com.dalvetro.nebulabuds.activity.VoiceRecognition.language;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.microsoft.cognitiveservices.speech.AutoDetectSourceLanguageConfig;
import com.microsoft.cognitiveservices.speech.AutoDetectSourceLanguageResult;
import com.microsoft.cognitiveservices.speech.CancellationReason;
import com.microsoft.cognitiveservices.speech.PropertyId;
import com.microsoft.cognitiveservices.speech.ResultReason;
import com.microsoft.cognitiveservices.speech.SessionEventArgs;
import com.microsoft.cognitiveservices.speech.SpeechConfig;
import com.microsoft.cognitiveservices.speech.SpeechRecognitionCanceledEventArgs;
import com.microsoft.cognitiveservices.speech.SpeechRecognitionEventArgs;
import com.microsoft.cognitiveservices.speech.SpeechRecognitionResult;
import com.microsoft.cognitiveservices.speech.SpeechRecognizer;
import com.microsoft.cognitiveservices.speech.audio.AudioConfig;
import com.microsoft.cognitiveservices.speech.audio.AudioInputStream;
import com.microsoft.cognitiveservices.speech.audio.AudioStreamFormat;
import com.microsoft.cognitiveservices.speech.audio.PushAudioInputStream;
import com.dalvetro.nebulabuds.tool.VoiceUtils.WaveView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class MultiLanguageSpeechRecognizer {
    private static final String TAG = "MultiLangRecognizer";

    /**
     * Must match the push stream format built in rebuildRecognizer (16000 Hz, 16 bits, 1 channel);
     * changing one side alone makes the service misread the pushed bytes.
     */
    private static final int SAMPLE_RATE = 16000;
    private static final int CHANNEL_CONFIG = AudioFormat.CHANNEL_IN_MONO;
    private static final int AUDIO_FORMAT = AudioFormat.ENCODING_PCM_16BIT;

    // Watchdog 检查间隔与 stall 阈值
    private static final long WATCHDOG_INTERVAL_MS = 1000L;
    /**
     * A stall needs both no recognizer event for longer than this and no microphone read for over
     * 2000 ms; isHealthy uses the same limit.
     */
    private static final long STALL_TIMEOUT_MS = 4500L;

    /**
     * The first periodic refresh runs ten minutes after construction, then every ten minutes after
     * the previous one finishes.
     */
    private static final long TOKEN_REFRESH_INTERVAL_MINUTES = 10L;

    /**
     * Methods are invoked from SDK event threads, from the work thread for restart errors, from
     * the constructing thread for init errors, and onAudioData from the audio thread, so
     * implementations cannot assume the main thread.
     */
    public interface RecognitionCallback {
        void onRecognitionSuccess(String language, String text);
        void onRecognitionInProgress(String language, String text);
        void onRecognitionError(String error);
        /**
         * Receives the bytes of one read and their mean absolute sample value; the default ignores
         * them.
         */
        default void onAudioData(byte[] buffer, short volume) {}
    }

    public interface AuthorizationTokenCallback {
        void onSuccess(String token, String region);
        void onFailure(String error);
    }

    /**
     * fetchToken may answer on any thread; a successful answer is handed to the work thread before
     * it touches the recognizer.
     */
    public interface AuthorizationTokenProvider {
        void fetchToken(AuthorizationTokenCallback callback);
    }

    private final Context context;
    private final RecognitionCallback callback;

    private final String subscriptionKey;
    /**
     * Volatile because token refresh can replace region and token on the work thread while other
     * threads read them.
     */
    private volatile String serviceRegion;
    private volatile String authorizationToken;

    private final String leftLanguage;
    private final String rightLanguage;
    private final boolean useAuthorizationToken;
    private final AuthorizationTokenProvider authorizationTokenProvider;

    private SpeechConfig speechConfig;
    private AutoDetectSourceLanguageConfig autoConfig;
    private AudioConfig audioConfig;
    private SpeechRecognizer speechRecognizer;

    private AudioRecord audioRecord;
    private PushAudioInputStream pushAudioInputStream;

    /**
     * Cleared by stopAudioRecording so that the loop on the audio thread exits after its current
     * read.
     */
    private volatile boolean isAudioRecording = false;

    private FileOutputStream outputStream;
    /**
     * Guards outputStream so the audio thread never writes while stopAudioRecording closes it.
     */
    private final Object streamLock = new Object();

    /**
     * Each start of recording, including rebuild restarts, reopens this file without append, so it
     * holds only raw PCM since the latest start, with no header.
     */
    private File outputFile;
    private final ExecutorService workExecutor = Executors.newSingleThreadExecutor(); // 串行化处理
    private final ExecutorService audioExecutor = Executors.newSingleThreadExecutor(); // 独占录音
    private final ScheduledExecutorService watchdogExecutor = Executors.newSingleThreadScheduledExecutor();

    private final AtomicBoolean isDestroyed = new AtomicBoolean(false);
    /**
     * Allows at most one pending restart; startRecognition also refuses to run while it is set.
     */
    private final AtomicBoolean isRestarting = new AtomicBoolean(false);
    private final AtomicBoolean isRunning = new AtomicBoolean(false);
    private final AtomicBoolean watchdogStarted = new AtomicBoolean(false);
    /**
     * Consecutive watchdog ticks that saw a stall; reaching 2 escalates the restart to a full
     * rebuild.
     */
    private final AtomicInteger watchdogStallCount = new AtomicInteger(0);

    private WaveView waveView;

    /**
     * Both times come from elapsedRealtime in milliseconds, so they are unaffected by wall-clock
     * changes.
     */
    private volatile long lastEventTime = 0L;
    private volatile long lastAudioPushTime = 0L;

    /**
     * @param subscriptionKey 订阅密钥 (SubscriptionKey)
     * @param serviceRegion   区域 (Region)
     * @param leftLanguage    左耳语言 or 指定语言
     * @param rightLanguage   右耳语言
     * @param callback        结果回调
     */
    public MultiLanguageSpeechRecognizer(String subscriptionKey, String serviceRegion,
                                         String leftLanguage, String rightLanguage,
                                         RecognitionCallback callback) {
        // Without a context startAudioRecording returns at once, so microphone capture never
        // starts.
        this(null, subscriptionKey, serviceRegion, leftLanguage, rightLanguage, callback);
    }

    public MultiLanguageSpeechRecognizer(Context context, String subscriptionKey, String serviceRegion,
                                         String leftLanguage, String rightLanguage,
                                         RecognitionCallback callback) {
        this.context = context;
        this.callback = callback;
        this.subscriptionKey = subscriptionKey;
        this.serviceRegion = serviceRegion;
        this.leftLanguage = leftLanguage;
        this.rightLanguage = rightLanguage;
        this.useAuthorizationToken = false;
        this.authorizationTokenProvider = null;
        this.authorizationToken = null;
        // Init errors are reported through the callback instead of thrown, so the object can exist
        // with no recognizer.
        init();
    }

    /**
     * The initial token must be non-empty: otherwise rebuildRecognizer throws, init reports "Init
     * Failed", and neither the watchdog nor token refresh is started.
     */
    public MultiLanguageSpeechRecognizer(Context context, String authorizationToken, String serviceRegion,
                                         String leftLanguage, String rightLanguage,
                                         AuthorizationTokenProvider authorizationTokenProvider,
                                         RecognitionCallback callback) {
        this.context = context;
        this.callback = callback;
        this.subscriptionKey = null;
        this.serviceRegion = serviceRegion;
        this.leftLanguage = leftLanguage;
        this.rightLanguage = rightLanguage;
        this.useAuthorizationToken = true;
        this.authorizationTokenProvider = authorizationTokenProvider;
        this.authorizationToken = authorizationToken;
        init();
    }

    private void init() {
        try {
            // Building the recognizer comes first, so an exception here skips watchdog and refresh
            // setup.
            rebuildRecognizer();
            startWatchdog();
            startTokenRefreshIfNeeded();
        } catch (Exception e) {
            if (this.callback != null) {
                this.callback.onRecognitionError("Init Failed: " + e.getMessage());
            }
        }
    }

    private void rebuildRecognizer() throws Exception {
        // Releasing first lets this run repeatedly, on restarts and region changes, without
        // keeping old SDK objects open.
        releaseRecognizerResources();

        if (useAuthorizationToken) {
            if (TextUtils.isEmpty(authorizationToken)) {
                throw new IllegalStateException("Authorization token is empty");
            }
            this.speechConfig = SpeechConfig.fromAuthorizationToken(authorizationToken, serviceRegion);
        } else {
            this.speechConfig = SpeechConfig.fromSubscription(subscriptionKey, serviceRegion);
        }

        // Exactly two candidate languages, left then right, are offered to auto detection.
        List<String> languages = Arrays.asList(leftLanguage, rightLanguage);
        this.autoConfig = AutoDetectSourceLanguageConfig.fromLanguages(languages);

        AudioStreamFormat audioStreamFormat =
                AudioStreamFormat.getWaveFormatPCM((long) SAMPLE_RATE, (short) 16, (short) 1);
        // A fresh push stream per rebuild; the audio loop reads the field on every pass, so it
        // switches to the new stream.
        this.pushAudioInputStream = AudioInputStream.createPushStream(audioStreamFormat);
        this.audioConfig = AudioConfig.fromStreamInput(pushAudioInputStream);

        this.speechRecognizer = new SpeechRecognizer(speechConfig, autoConfig, audioConfig);

        configureRecognizerProperties();
        // Sets the token on the recognizer's properties as well as on the config built above.
        applyAuthorizationTokenIfNeeded(authorizationToken);
        setupListeners();
    }

    /**
     * 配置语音识别属性：自动语言检测与静音超时。
     */
    private void configureRecognizerProperties() {
        // The two codes are joined with a comma, for example "en-US" and "zh-CN" give
        // "en-US,zh-CN".
        String autoDetectLanguages = leftLanguage + "," + rightLanguage;
        speechRecognizer.getProperties().setProperty(
                PropertyId.SpeechServiceConnection_AutoDetectSourceLanguages,
                autoDetectLanguages);
        // Continuous identification lets the detected language change during one session instead
        // of being fixed at its start.
        speechRecognizer.getProperties().setProperty(
                PropertyId.SpeechServiceConnection_LanguageIdMode, "Continuous");

        // 初始静音超时
        speechRecognizer.getProperties().setProperty(
                PropertyId.SpeechServiceConnection_InitialSilenceTimeoutMs,
                "10000"); // 10秒等待用户发声

        // 结束静音超时
        speechRecognizer.getProperties().setProperty(
                PropertyId.SpeechServiceConnection_EndSilenceTimeoutMs,
                "500"); // 0.5秒静音即认为断句

        // 分段静音超时
        speechRecognizer.getProperties().setProperty(
                PropertyId.Speech_SegmentationSilenceTimeoutMs,
                "500");
    }

    /**
     * Does nothing in subscription mode or for an empty token; SDK errors are swallowed so a
     * refresh never interrupts recognition.
     */
    private void applyAuthorizationTokenIfNeeded(String token) {
        if (!useAuthorizationToken || TextUtils.isEmpty(token)) {
            return;
        }
        try {
            if (this.speechConfig != null) {
                this.speechConfig.setAuthorizationToken(token);
            }
            if (this.speechRecognizer != null) {
                this.speechRecognizer.getProperties().setProperty(
                        PropertyId.SpeechServiceAuthorization_Token,
                        token);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Closes the recognizer before the configs and stream it was built from, and nulls each field
     * so a second call does nothing.
     */
    private void releaseRecognizerResources() {
        if (speechRecognizer != null) {
            try {
                speechRecognizer.close();
            } catch (Exception ignored) {
            }
            speechRecognizer = null;
        }
        if (autoConfig != null) {
            try {
                autoConfig.close();
            } catch (Exception ignored) {
            }
            autoConfig = null;
        }
        if (audioConfig != null) {
            try {
                audioConfig.close();
            } catch (Exception ignored) {
            }
            audioConfig = null;
        }
        if (pushAudioInputStream != null) {
            try {
                pushAudioInputStream.close();
            } catch (Exception ignored) {
            }
            pushAudioInputStream = null;
        }
        if (speechConfig != null) {
            try {
                speechConfig.close();
            } catch (Exception ignored) {
            }
            speechConfig = null;
        }
    }

    /**
     * Each rebuild creates a new recognizer, so listeners are attached again every time.
     */
    private void setupListeners() {
        if (speechRecognizer == null) return;

        speechRecognizer.recognizing.addEventListener(this::onRecognizing);
        speechRecognizer.recognized.addEventListener(this::onRecognized);
        speechRecognizer.canceled.addEventListener(this::onCanceled);
        speechRecognizer.sessionStarted.addEventListener(this::onSessionStarted);
        speechRecognizer.sessionStopped.addEventListener(this::onSessionStopped);
    }

    // 正在识别回调
    private void onRecognizing(Object sender, SpeechRecognitionEventArgs e) {
        updateWatchdog();
        if (callback == null) return;
        if (e.getResult().getText() == null || e.getResult().getText().isEmpty()) return;

        String lang = safeGetLanguage(e.getResult());
        callback.onRecognitionInProgress(lang, e.getResult().getText());
    }

    /**
     * Any final result, including NoMatch, counts as activity for the watchdog; only
     * RecognizedSpeech reaches the callback.
     */
    private void onRecognized(Object sender, SpeechRecognitionEventArgs e) {
        updateWatchdog();
        if (e.getResult().getReason() == ResultReason.RecognizedSpeech) {
            String lang = safeGetLanguage(e.getResult());
            String text = e.getResult().getText();

            if (callback != null) {
                callback.onRecognitionSuccess(lang, text);
            }
        } else if (e.getResult().getReason() == ResultReason.NoMatch) {

        }
    }

    private void onCanceled(Object sender, SpeechRecognitionCanceledEventArgs e) {
        updateWatchdog();

        // EndOfStream is raised when the pushed stream ends, so it is neither reported nor
        // restarted.
        if (e.getReason() == CancellationReason.EndOfStream) {
            return;
        }

        if (callback != null) {
            callback.onRecognitionError(e.getErrorDetails());
        }

        // Matching is case-insensitive; "buffer exceeded" or "service inactivity" restarts at once
        // with recognizer and microphone rebuilt, other errors restart after 300 ms reusing the
        // recognizer.
        String details = e.getErrorDetails() == null ? "" : e.getErrorDetails().toLowerCase();
        boolean isBufferOverflow =
                details.contains("buffer exceeded") || details.contains("service inactivity");

        triggerRestartAsync(isBufferOverflow ? "CanceledBufferOverflow" : "CanceledEvent",
                isBufferOverflow ? 0L : 300L, isBufferOverflow);
    }

    private void onSessionStarted(Object sender, SessionEventArgs e) {
        updateWatchdog();
    }

    /**
     * A session stop while running and before destroy schedules a restart after 200 ms, dropped
     * if one is already pending.
     */
    private void onSessionStopped(Object sender, SessionEventArgs e) {
        updateWatchdog();

        // stopRecognition clears isRunning first, so the session stop it causes does not restart
        // recognition.
        if (!isDestroyed.get() && isRunning.get()) {
            triggerRestartAsync("SessionStopped", 200L);
        }
    }

    public void startRecognition() {
        // isRunning becomes true only after the service start succeeds on the work thread.
        if (isDestroyed.get() || isRunning.get() || isRestarting.get()) {
            return;
        }

        // Capture starts before recognition so early speech is already waiting in the push stream.
        startAudioRecording();
        workExecutor.execute(this::startContinuousRecognition);
    }

    public void stopRecognition() {
        // Cleared first so the watchdog and onSessionStopped do not restart; the recognizer is
        // kept for a later start.
        isRunning.set(false);
        stopAudioRecording();
        workExecutor.execute(this::stopContinuousRecognition);
    }

    public void restartRecognition() {
        // Also starts a stopped recognizer, but on this path microphone capture is not started.
        triggerRestartAsync("Manual", 0L);
    }

    private void triggerRestartAsync(String reason, long delayMs) {
        triggerRestartAsync(reason, delayMs, false);
    }

    /**
     * compareAndSet drops the request while another restart is pending; wasRunning is captured now
     * to restore isRunning on failure.
     */
    private void triggerRestartAsync(String reason, long delayMs, boolean recreateAudioResources) {
        if (isDestroyed.get()) return;
        if (!isRestarting.compareAndSet(false, true)) {
            return;
        }
        final boolean wasRunning = isRunning.get();

        workExecutor.execute(() -> {
            try {
                if (isDestroyed.get()) return;

                // The sleep holds the work thread, so any work queued behind it waits too.
                if (delayMs > 0L) {
                    try {
                        Thread.sleep(delayMs);
                    } catch (InterruptedException ignored) {
                    }
                }

                // The rebuild path stops the microphone first so no reads hit the stream being
                // closed, then starts it again on the new stream.
                if (recreateAudioResources) {
                    isRunning.set(false);
                    stopAudioRecording();
                    rebuildRecognizer();
                    startAudioRecording();
                } else if (speechRecognizer != null) {
                    try {
                        // Stop errors are ignored because the session may already be stopped.
                        speechRecognizer.stopContinuousRecognitionAsync()
                                .get(1200, TimeUnit.MILLISECONDS);
                    } catch (Exception ignored) {
                    }
                }

                if (isDestroyed.get()) return;
                // A timeout throws into the catch below like any other start failure.
                speechRecognizer.startContinuousRecognitionAsync().get(3, TimeUnit.SECONDS);
                isRunning.set(true);
                updateWatchdog();
            } catch (Exception e) {
                // If it was running before, isRunning stays true, so the watchdog keeps checking
                // and can request another restart.
                isRunning.set(wasRunning && !isDestroyed.get());
                if (callback != null) {
                    callback.onRecognitionError("Restart Failed: " + e.getMessage());
                }
            } finally {
                // Cleared in finally so every outcome lets later restarts be accepted.
                isRestarting.set(false);
            }
        });
    }

    private void startContinuousRecognition() {
        if (speechRecognizer == null || isDestroyed.get()) return;
        try {
            // On failure, a restart follows 2000 ms later; that restart sees isRunning false, so a
            // second failure leaves recognition stopped with only an error reported.
            speechRecognizer.startContinuousRecognitionAsync().get(5, TimeUnit.SECONDS);
            isRunning.set(true);
            updateWatchdog();
        } catch (Exception e) {
            triggerRestartAsync("StartFailed", 2000L);
        }
    }

    private void stopContinuousRecognition() {
        if (speechRecognizer == null) return;
        try {
            speechRecognizer.stopContinuousRecognitionAsync().get(3, TimeUnit.SECONDS);
        } catch (Exception ignored) {
        }
    }

    private void startAudioRecording() {
        // Missing context, missing permission or an active recording make this return silently
        // with no callback error.
        if (context == null || isAudioRecording) return;
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO)
                != PackageManager.PERMISSION_GRANTED) {
            return;
        }

        // A file that cannot be opened only disables saving; capture continues.
        if (outputFile != null) {
            try {
                outputStream = new FileOutputStream(outputFile);
            } catch (IOException e) {
                outputStream = null;
            }
        }

        int bufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, CHANNEL_CONFIG, AUDIO_FORMAT);

        audioRecord = new AudioRecord(
                MediaRecorder.AudioSource.MIC,
                SAMPLE_RATE, CHANNEL_CONFIG, AUDIO_FORMAT, bufferSize);

        // On init failure stopAudioRecording still runs to close the file stream opened above.
        if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
            audioRecord.release();
            audioRecord = null;
            stopAudioRecording();
            return;
        }

        audioRecord.startRecording();
        isAudioRecording = true;
        // Seeding the time keeps the watchdog from seeing a stale gap before the first read.
        lastAudioPushTime = SystemClock.elapsedRealtime();
        audioExecutor.execute(() -> runAudioLoop(bufferSize));
    }

    private void runAudioLoop(int bufferSize) {
        byte[] buffer = new byte[bufferSize];

        while (isAudioRecording && !isDestroyed.get()) {
            // Read into a local each pass so a stop that nulls the field ends the loop instead of
            // reading a released recorder.
            AudioRecord record = audioRecord;
            if (record == null) break;
            int read = record.read(buffer, 0, buffer.length);
            if (read > 0) {
                lastAudioPushTime = SystemClock.elapsedRealtime();

                if (pushAudioInputStream != null) {
                    try {
                        // write takes a whole array, so a partial read is copied to its exact
                        // length, for example 640 of 1280 bytes gives a 640-byte array.
                        if (read == buffer.length) {
                            pushAudioInputStream.write(buffer);
                        } else {
                            byte[] copy = Arrays.copyOf(buffer, read);
                            pushAudioInputStream.write(copy);
                        }
                    } catch (Exception ignored) {
                    }
                }

                // Saving and the amplitude report both use only the first read bytes of the shared
                // buffer.
                saveAudioData(buffer, read);
                updateWaveView(buffer, read);
            }
        }
    }

    private void stopAudioRecording() {
        // The flag goes first so the audio loop stops reading before the recorder is released.
        isAudioRecording = false;
        if (audioRecord != null) {
            try {
                audioRecord.stop();
                audioRecord.release();
            } catch (Exception ignored) {
            }
            audioRecord = null;
        }

        synchronized (streamLock) {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException ignored) {
                }
                outputStream = null;
            }
        }
    }

    private void saveAudioData(byte[] buffer, int bytesRead) {
        synchronized (streamLock) {
            if (outputStream != null) {
                try {
                    outputStream.write(buffer, 0, bytesRead);
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * Falls back to "Unknown" when the result carries no detected language.
     */
    private String safeGetLanguage(SpeechRecognitionResult result) {
        try {
            return AutoDetectSourceLanguageResult.fromResult(result).getLanguage();
        } catch (Exception e) {
            return "Unknown";
        }
    }

    private void startWatchdog() {
        // Starts only once per instance; the first tick runs one second after start.
        if (!watchdogStarted.compareAndSet(false, true)) return;
        updateWatchdog();

        watchdogExecutor.scheduleWithFixedDelay(() -> {
            // Stopped or destroyed instances are not checked, so a stopped recognizer is never
            // restarted by the watchdog.
            if (isDestroyed.get() || !isRunning.get()) return;

            long now = SystemClock.elapsedRealtime();
            long lastEventDelta = now - lastEventTime;
            long lastAudioDelta = now - lastAudioPushTime;

            // While the microphone keeps delivering data no restart is requested, whatever the
            // events; any event or successful restart resets the count, so a rebuild is requested
            // only when the next tick still sees the stall, and it is dropped if the first restart
            // is still pending.
            if (lastAudioDelta > 2000L && lastEventDelta > STALL_TIMEOUT_MS) {
                boolean reinit = watchdogStallCount.incrementAndGet() >= 2;
                triggerRestartAsync("WatchdogStall", 0L, reinit);
            }
        }, WATCHDOG_INTERVAL_MS, WATCHDOG_INTERVAL_MS, TimeUnit.MILLISECONDS);
    }

    /**
     * Every recognizer event and successful start refreshes the time and clears the stall streak.
     */
    private void updateWatchdog() {
        lastEventTime = SystemClock.elapsedRealtime();
        watchdogStallCount.set(0);
    }

    private void startTokenRefreshIfNeeded() {
        if (!useAuthorizationToken || authorizationTokenProvider == null) {
            return;
        }

        // Shares the watchdog executor, so destroy's shutdownNow cancels refresh too.
        watchdogExecutor.scheduleWithFixedDelay(
                () -> {
                    if (isDestroyed.get()) return;
                    requestAuthorizationTokenRefresh("periodic");
                },
                TOKEN_REFRESH_INTERVAL_MINUTES,
                TOKEN_REFRESH_INTERVAL_MINUTES,
                TimeUnit.MINUTES
        );
    }

    private void requestAuthorizationTokenRefresh(String reason) {
        if (!useAuthorizationToken || authorizationTokenProvider == null || isDestroyed.get()) {
            return;
        }

        // Failures are ignored; the next attempt comes with the next period.
        authorizationTokenProvider.fetchToken(new AuthorizationTokenCallback() {
            @Override
            public void onSuccess(String token, String region) {
                // Empty tokens are dropped; valid ones go to the work thread so they never race a
                // rebuild.
                if (TextUtils.isEmpty(token) || isDestroyed.get()) {
                    return;
                }
                workExecutor.execute(() -> updateAuthorizationToken(token, region, reason));
            }

            @Override
            public void onFailure(String error) {
            }
        });
    }

    private void updateAuthorizationToken(String token, String region, String reason) {
        if (isDestroyed.get()) return;

        // An empty region keeps the current one; only a different non-empty region counts as a
        // change, for example "westus" to "eastus".
        String regionToUse = TextUtils.isEmpty(region) ? serviceRegion : region;
        boolean regionChanged = !TextUtils.equals(serviceRegion, regionToUse);
        // Stored before any rebuild so rebuildRecognizer builds the config with the new token.
        authorizationToken = token;

        if (!regionChanged) {
            applyAuthorizationTokenIfNeeded(token);
            return;
        }

        serviceRegion = regionToUse;
        // With no recognizer, as after a failed init, a rebuild is tried and its failure is
        // silent.
        if (speechRecognizer == null) {
            try {
                rebuildRecognizer();
            } catch (Exception ignored) {
            }
            return;
        }

        if (isRunning.get()) {
            // Queued behind this task; if a restart is already pending the request is dropped, but
            // the new region and token are kept for the next rebuild.
            triggerRestartAsync("TokenRegionChanged", 0L, true);
            return;
        }

        try {
            rebuildRecognizer();
        } catch (Exception ignored) {
        }
    }

    private void updateWaveView(byte[] buffer, int size) {
        if (callback == null) return;

        // Little-endian 16-bit decode: bytes 0x10 and 0xFF give 0x10 | (-256) = -240; an odd
        // trailing byte is ignored.
        short[] temp = new short[size / 2];
        for (int i = 0; i < temp.length; i++) {
            temp[i] = (short) ((buffer[i * 2] & 0xff) | (buffer[i * 2 + 1] << 8));
        }

        float sum = 0f;
        for (short value : temp) {
            sum += Math.abs(value);
        }

        // Mean absolute sample value; a one-byte read gives 0/0, which is NaN and casts to 0.
        short db = (short) (sum / temp.length);
        // A full read passes the shared buffer itself, which the next read overwrites, so
        // receivers must copy to keep it.
        callback.onAudioData(size == buffer.length ? buffer : Arrays.copyOf(buffer, size), db);
    }

    public void setOutputFile(File file) {
        // Takes effect at the next start of recording.
        this.outputFile = file;
    }

    public File getOutputFile() {
        return outputFile;
    }

    public void setWaveView(WaveView view) {
        this.waveView = view;
    }

    public void destroy() {
        // getAndSet makes repeated calls return at once.
        if (isDestroyed.getAndSet(true)) return;

        isRunning.set(false);
        stopAudioRecording();
        // shutdownNow cancels both the watchdog and the token refresh schedules.
        watchdogExecutor.shutdownNow();

        // Queued on the work thread behind any pending work; queued restarts see isDestroyed and
        // return.
        workExecutor.execute(() -> {
            try {
                if (speechRecognizer != null) {
                    try {
                        speechRecognizer.stopContinuousRecognitionAsync()
                                .get(2, TimeUnit.SECONDS);
                    } catch (Exception ignored) {
                    }
                    speechRecognizer.close();
                    speechRecognizer = null;
                }
                if (autoConfig != null) {
                    autoConfig.close();
                    autoConfig = null;
                }
                if (speechConfig != null) {
                    speechConfig.close();
                    speechConfig = null;
                }
                if (audioConfig != null) {
                    audioConfig.close();
                    audioConfig = null;
                }
                // Also closes the push stream, which is not closed above, and skips fields already
                // nulled.
                releaseRecognizerResources();
            } catch (Exception ignored) {
            }
        });

        // shutdown still runs the queued teardown task before the thread ends.
        workExecutor.shutdown();
        // The audio loop ends on isDestroyed; its thread then ends too.
        audioExecutor.shutdown();
    }

    /**
     * Ignores isRunning, so a stopped instance reports unhealthy once 4500 ms pass without an
     * event.
     */
    public boolean isHealthy() {
        if (isDestroyed.get()) return false;
        long now = SystemClock.elapsedRealtime();
        return (now - lastEventTime) < STALL_TIMEOUT_MS;
    }
}
