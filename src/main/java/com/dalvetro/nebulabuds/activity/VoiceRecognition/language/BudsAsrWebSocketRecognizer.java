/*
 * Streams microphone audio to a speech-recognition WebSocket and passes what the server sends back
 * to a RecognitionCallback. startRecognition opens the socket, and the listener sends a setup
 * message as soon as it opens. A "ready" reply starts one audio thread that records 16 kHz mono
 * PCM16, optionally writes each chunk to a file, reports the chunk's mean amplitude and sends it
 * as a binary frame. handleMessage forwards asr_result, provider_switch and error messages.
 * stopRecognition, a socket failure or a socket close each release the recorder, output file and
 * socket, and the atomic flags stop a start, an audio loop or destroy from running twice.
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

import com.dalvetro.nebulabuds.tool.Utils.Constants;
import com.dalvetro.nebulabuds.tool.Utils.PZInfoUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

import org.json.JSONObject;

/**
 * One instance handles one session at a time and can start again after a stop, but not after
 * destroy, because isDestroyed stays set and the audio executor is shut down.
 */
public class BudsAsrWebSocketRecognizer {
    private static final String TAG = "BudsAsrRecognizer";
    /**
     * startRecognition appends the access token to this address as a "token" query parameter.
     */
    private static String ASR_URL = "wss://speech.example/ai/api/v1/buds_asr";
    /**
     * At 16-bit mono this rate is 32000 bytes per second; the setup payload and its fallback
     * string both announce it.
     */
    private static final int SAMPLE_RATE = 16000;
    private static final int CHANNEL_CONFIG = AudioFormat.CHANNEL_IN_MONO;
    private static final int AUDIO_FORMAT = AudioFormat.ENCODING_PCM_16BIT;
    /**
     * This flag is only read through isSeaNodeEnabled; nothing in this class checks it before
     * starting.
     */
    private static final boolean BUDS_ASR_ENABLED = false;
    /**
     * Result, error and provider callbacks come from OkHttp's socket thread, audio data from the
     * audio executor, and the permission error from the thread that calls startRecognition.
     */
    public interface RecognitionCallback {
        /**
         * seq is -1 and the string arguments are empty when the server leaves those fields out.
         */
        void onRecognitionSuccess(String text, int seq, String segmentId, String language);
        void onRecognitionInProgress(String text, int seq, String segmentId, String language);
        void onRecognitionError(String error);

        default void onAudioData(byte[] pcmData, short amplitude) {
        }

        default void onReady(String sessionId, String provider, String model) {
        }

        /**
         * replayed is false when the server leaves the field out.
         */
        default void onProviderSwitch(
                String fromProvider,
                String toProvider,
                String fromModel,
                String toModel,
                String reason,
                boolean replayed
        ) {
        }
    }

    private final RecognitionCallback callback;
    private final Context context;
    private final String language;
    /**
     * With a single thread, at most one audio loop runs at a time; destroy shuts it down for good.
     */
    private final ExecutorService audioExecutor = Executors.newSingleThreadExecutor();
    /**
     * isRunning marks an active session, isAudioStarted marks a running audio loop, and
     * isDestroyed makes destroy final.
     */
    private final AtomicBoolean isRunning = new AtomicBoolean(false);
    private final AtomicBoolean isDestroyed = new AtomicBoolean(false);
    private final AtomicBoolean isAudioStarted = new AtomicBoolean(false);
    /**
     * socketLock guards webSocket; the listener compares its socket with getWebSocket to ignore
     * events from a socket that has already been replaced or cleared.
     */
    private final Object socketLock = new Object();
    private final Object streamLock = new Object();
    /**
     * The audio loop rereads this field on every pass, so releaseRecorder setting it to null ends
     * the loop.
     */
    private AudioRecord audioRecord;
    private OkHttpClient httpClient;
    private WebSocket webSocket;
    private File outputFile;
    private FileOutputStream outputStream;

    public BudsAsrWebSocketRecognizer(Context context, String language, RecognitionCallback callback) {
        this.context = context;
        this.language = language;
        this.callback = callback;
    }

    /**
     * getAndSet lets only the first call clean up; later calls return at once.
     */
    public void destroy() {
        if (isDestroyed.getAndSet(true)) {
            return;
        }
        stopRecognition();
        audioExecutor.shutdownNow();
    }

    public static boolean isSeaNodeEnabled() {
        return BUDS_ASR_ENABLED;
    }

    public static boolean isSupportedLanguage(String language) {
        return !TextUtils.isEmpty(normalizeSupportedLanguage(language));
    }

    /**
     * Must be set before the server's "ready" message, because openOutputStream reads it when the
     * audio loop starts.
     */
    public void setOutputFile(File file) {
        this.outputFile = file;
    }

    public void startRecognition() {
        // compareAndSet makes a second call while a session runs do nothing.
        if (isDestroyed.get() || !isRunning.compareAndSet(false, true)) {
            return;
        }

        if (ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO)
                != PackageManager.PERMISSION_GRANTED) {
            // isRunning is cleared before returning so a later call can try again once permission
            // is granted.
            isRunning.set(false);
            reportError("Missing RECORD_AUDIO permission.");
            return;
        }
        String url = ASR_URL + "?token=" + PZInfoUtils.getInstance().getInfo(Constants.ACCESS_TOKEN, "");
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        // A read timeout of 0 disables it, so a quiet socket waiting for results is not dropped,
        // and pings every 20 seconds keep the connection alive.
        clientBuilder.readTimeout(0L, TimeUnit.MILLISECONDS);
        clientBuilder.pingInterval(20L, TimeUnit.SECONDS);
        // Each start builds its own client, which closeSocket shuts down when the session ends.
        httpClient = new OkHttpClient(clientBuilder);
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(url);
        Request request = requestBuilder.build();

        synchronized (socketLock) {
            // newWebSocket connects asynchronously; the field is set under the lock so listener
            // callbacks can compare against it.
            webSocket = httpClient.newWebSocket(request, socketListener);
        }
    }

    public void stopRecognition() {
        // getAndSet ensures only one caller runs the teardown, even when stop, a failure and the
        // audio loop race.
        if (!isRunning.getAndSet(false)) {
            return;
        }

        releaseRecorder();
        closeOutput();
        WebSocket currentSocket = getWebSocket();
        if (currentSocket != null) {
            // flush and end are queued before the normal-closure close, so they are sent ahead of
            // the close frame.
            currentSocket.send("{\"type\":\"flush\"}");
            currentSocket.send("{\"type\":\"end\"}");
            currentSocket.close(1000, "client_end");
        }
        // Clearing the field before the server's onClosed arrives makes that later callback return
        // early, since its socket no longer matches.
        closeSocket();
    }

    private final WebSocketListener socketListener = new WebSocketListener() {
        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            // Audio is not sent yet; the audio loop only starts after the server answers this
            // setup with "ready".
            webSocket.send(getSetupPayload());
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            handleMessage(text);
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            // Events from an older or already cleared socket are ignored so they cannot tear down
            // a newer session.
            if (webSocket != getWebSocket()) {
                return;
            }
            isRunning.set(false);
            releaseRecorder();
            closeOutput();
            closeSocket();
            reportError(t.getMessage());
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            // Answers the server's close handshake with a normal-closure code.
            webSocket.close(1000, null);
        }

        @Override
        public void onClosed(WebSocket webSocket, int code, String reason) {
            if (webSocket != getWebSocket()) {
                return;
            }
            isRunning.set(false);
            releaseRecorder();
            closeOutput();
            closeSocket();
        }
    };

    /**
     * Builds the setup JSON; a language that normalizeSupportedLanguage doesn't recognise is sent
     * as an empty string.
     */
    private String getSetupPayload() {
        try {
            String normalizedLanguage = normalizeSupportedLanguage(language);
            if (language != null && language.trim().isEmpty()) {
                normalizedLanguage = "";
            }
            JSONObject json = new JSONObject();
            json.put("type", "setup");
            json.put("audio_format", "pcm16");
            json.put("sample_rate", SAMPLE_RATE);
            json.put("language", normalizedLanguage);
            return json.toString();
        } catch (Exception ignored) {
            // Used only if building the JSON throws, and then always with an empty language.
            return "{\"type\":\"setup\",\"audio_format\":\"pcm16\",\"sample_rate\":16000,\"language\":\"\"}";
        }
    }

    /**
     * Maps a locale-like tag to the short code sent to the server, e.g. "zh_HK" becomes "zh-hk"
     * and then "yue", "zh_TW" becomes "zh", and an unlisted tag such as "nl" becomes "".
     */
    public static String normalizeSupportedLanguage(String language) {
        String normalizedLanguage = normalizeLanguageKey(language);
        if (TextUtils.isEmpty(normalizedLanguage)) {
            return "";
        }

        switch (normalizedLanguage) {
            case "cnmain":
            case "zh":
            case "zh-cn":
            case "zh-hans":
            case "zh-hant":
            case "zh-sg":
            case "zh-tw":
                return "zh";
            case "en":
            case "en-gb":
            case "en-us":
                return "en";
            case "zh-hk":
            case "zh-mo":
            case "yue":
            case "yue-cn":
                return "yue";
            case "ja":
            case "ja-jp":
                return "ja";
            case "ko":
            case "ko-kr":
                return "ko";
            case "fr":
            case "fr-ca":
            case "fr-fr":
                return "fr";
            case "de":
            case "de-de":
                return "de";
            case "es":
            case "es-es":
            case "es-mx":
            case "es-us":
                return "es";
            case "pt":
            case "pt-br":
            case "pt-pt":
                return "pt";
            case "ar":
            case "ar-ae":
            case "ar-sa":
                return "ar";
            case "ru":
            case "ru-ru":
                return "ru";
            case "hi":
            case "hi-in":
                return "hi";
            case "it":
            case "it-it":
                return "it";
            case "tr":
            case "tr-tr":
                return "tr";
            case "pl":
            case "pl-pl":
                return "pl";
            case "uk":
            case "uk-ua":
                return "uk";
            case "cs":
            case "cs-cz":
                return "cs";
            case "sv":
            case "sv-se":
                return "sv";
            case "da":
            case "da-dk":
                return "da";
            case "fi":
            case "fi-fi":
                return "fi";
            case "no":
            case "no-no":
            case "nb":
            case "nb-no":
                return "no";
            case "id":
            case "id-id":
                return "id";
            case "ms":
            case "ms-my":
                return "ms";
            case "vi":
            case "vi-vn":
                return "vi";
            case "th":
            case "th-th":
                return "th";
            case "is":
            case "is-is":
                return "is";
            case "fil":
            case "fil-ph":
            case "ph":
                return "fil";
            default:
                return "";
        }
    }

    /**
     * Trims, turns underscores into hyphens and lowercases with Locale.US so the device locale's
     * case rules cannot change the switch keys.
     */
    private static String normalizeLanguageKey(String language) {
        if (TextUtils.isEmpty(language)) {
            return "";
        }
        return language.trim().replace('_', '-').toLowerCase(Locale.US);
    }

    /**
     * Malformed JSON is silently dropped and unknown message types are ignored.
     */
    private void handleMessage(String body) {
        try {
            JSONObject json = new JSONObject(body);
            switch (json.optString("type")) {
                case "ready":
                    notifyReady(json);
                    // A repeated "ready" does not start a second loop, because isAudioStarted is
                    // already set.
                    startAudioLoopIfNeeded();
                    break;
                case "asr_result":
                    handleAsrResult(json);
                    break;
                case "provider_switch":
                    notifyProviderSwitch(json);
                    break;
                case "error":
                    reportError(json.optString("message", "Buds ASR error"));
                    // A retryable error is only reported; any other error also ends the session.
                    if (!json.optBoolean("retryable", false)) {
                        stopRecognition();
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception ignored) {
        }
    }

    private void notifyProviderSwitch(JSONObject json) {
        RecognitionCallback currentCallback = callback;
        if (currentCallback != null) {
            currentCallback.onProviderSwitch(
                    json.optString("from_provider"),
                    json.optString("to_provider"),
                    json.optString("from_model"),
                    json.optString("to_model"),
                    json.optString("reason"),
                    json.optBoolean("replayed", false)
            );
        }
    }

    private void notifyReady(JSONObject json) {
        RecognitionCallback currentCallback = callback;
        if (currentCallback != null) {
            currentCallback.onReady(
                    json.optString("session_id"),
                    json.optString("provider"),
                    json.optString("model")
            );
        }
    }

    /**
     * Messages with empty text are dropped; is_final decides between the final and the in-progress
     * callback.
     */
    private void handleAsrResult(JSONObject json) {
        String text = json.optString("text");
        if (TextUtils.isEmpty(text)) {
            return;
        }

        boolean isFinal = json.optBoolean("is_final", false);
        int seq = json.optInt("seq", -1);
        String segmentId = json.optString("segment_id");
        String resultLanguage = json.optString("language");
        if (isFinal) {
            callback.onRecognitionSuccess(text, seq, segmentId, resultLanguage);
        } else {
            callback.onRecognitionInProgress(text, seq, segmentId, resultLanguage);
        }
    }

    private void startAudioLoopIfNeeded() {
        // Only one loop is allowed; releaseRecorder clears the flag so a later "ready" can start a
        // new one.
        if (!isAudioStarted.compareAndSet(false, true)) {
            return;
        }

        audioExecutor.execute(() -> {
            try {
                prepareAudioRecord();
                openOutputStream();
                int bufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, CHANNEL_CONFIG, AUDIO_FORMAT);
                // SAMPLE_RATE * 2 / 10 is 3200 bytes, 100 ms of audio; the minimum buffer size is
                // used instead if it is larger.
                int readSize = Math.max(bufferSize, SAMPLE_RATE * 2 / 10);
                byte[] buffer = new byte[readSize];

                while (isRunning.get() && !isDestroyed.get()) {
                    AudioRecord currentRecorder = audioRecord;
                    if (currentRecorder == null) {
                        break;
                    }

                    // read blocks until audio is available, so the loop waits on the microphone
                    // rather than spinning.
                    int bytesRead = currentRecorder.read(buffer, 0, buffer.length);
                    if (bytesRead > 0) {
                        // Copies the bytes because buffer is reused on the next read while
                        // listeners and the socket keep the chunk.
                        byte[] data = new byte[bytesRead];
                        System.arraycopy(buffer, 0, data, 0, bytesRead);
                        writeOutput(data, bytesRead);
                        notifyAudioData(data, calculateAmplitude(data, bytesRead));
                        WebSocket currentSocket = getWebSocket();
                        // send returns false once the socket is closing or its queue is full; the
                        // exception moves to the catch block, which reports and stops the session.
                        if (currentSocket == null || !currentSocket.send(ByteString.of(data))) {
                            throw new IllegalStateException("buds_asr audio frame send failed.");
                        }
                    }
                }
            } catch (Exception e) {
                reportError(e.getMessage());
                stopRecognition();
            } finally {
                releaseRecorder();
                closeOutput();
            }
        });
    }

    /**
     * Builds and starts the recorder on the audio thread; any failure throws, which ends the loop.
     */
    private void prepareAudioRecord() {
        int minBufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, CHANNEL_CONFIG, AUDIO_FORMAT);
        // getMinBufferSize returns zero or a negative error code when the parameters are
        // unsupported.
        if (minBufferSize <= 0) {
            // Cleared here because the failure happens before audioRecord is set, so
            // releaseRecorder would not clear it.
            isAudioStarted.set(false);
            throw new IllegalStateException("AudioRecord buffer size invalid: " + minBufferSize);
        }

        AudioRecord recorder = new AudioRecord(
                MediaRecorder.AudioSource.MIC,
                SAMPLE_RATE,
                CHANNEL_CONFIG,
                AUDIO_FORMAT,
                minBufferSize * 2);

        // Assigned before the state check so releaseRecorder can free a recorder that failed to
        // initialise.
        audioRecord = recorder;
        if (recorder.getState() != AudioRecord.STATE_INITIALIZED) {
            releaseRecorder();
            throw new IllegalStateException("AudioRecord init failed.");
        }

        audioRecord.startRecording();
    }

    /**
     * Write errors are dropped so a file problem never interrupts streaming.
     */
    private void writeOutput(byte[] data, int length) {
        synchronized (streamLock) {
            if (outputStream != null) {
                try {
                    outputStream.write(data, 0, length);
                } catch (IOException ignored) {
                }
            }
        }
    }

    private void openOutputStream() {
        if (outputFile == null) {
            return;
        }

        synchronized (streamLock) {
            try {
                // FileOutputStream truncates an existing file; a failure becomes an unchecked
                // exception that ends the audio loop.
                outputStream = new FileOutputStream(outputFile);
            } catch (IOException e) {
                throw new IllegalStateException("Open output file failed: " + e.getMessage(), e);
            }
        }
    }

    /**
     * Safe to call repeatedly; the stream is set to null even if close throws.
     */
    private void closeOutput() {
        synchronized (streamLock) {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException ignored) {
                } finally {
                    outputStream = null;
                }
            }
        }
    }

    private void reportError(String message) {
        if (callback != null) {
            // An empty or null message is replaced with a generic text so the callback always gets
            // a non-empty string.
            callback.onRecognitionError(TextUtils.isEmpty(message) ? "Buds ASR error" : message);
        }
    }

    private void notifyAudioData(byte[] data, short amplitude) {
        if (callback != null) {
            callback.onAudioData(data, amplitude);
        }
    }

    /**
     * Returns the mean absolute value of the little-endian 16-bit samples, e.g. bytes 10 00 F0 FF
     * give samples 16 and -16, so the mean is 16; an odd trailing byte is ignored.
     */
    private short calculateAmplitude(byte[] data, int length) {
        if (length < 2) {
            return 0;
        }

        long amplitudeSum = 0;
        int sampleCount = length / 2;
        for (int i = 0; i < sampleCount; i++) {
            int lo = data[i * 2] & 0xff;
            // The high byte keeps its sign and the low byte is masked, so the combined value is
            // the signed sample.
            int hi = data[i * 2 + 1];
            short sample = (short) ((hi << 8) | lo);
            amplitudeSum += Math.abs(sample);
        }
        return (short) (amplitudeSum / sampleCount);
    }

    /**
     * stop and release are tried separately so a failing stop does not skip release; clearing
     * isAudioStarted lets a later "ready" start a new loop.
     */
    private void releaseRecorder() {
        if (audioRecord != null) {
            try {
                audioRecord.stop();
            } catch (Exception ignored) {
            }
            try {
                audioRecord.release();
            } catch (Exception ignored) {
            } finally {
                audioRecord = null;
                isAudioStarted.set(false);
            }
        }
    }

    private WebSocket getWebSocket() {
        synchronized (socketLock) {
            return webSocket;
        }
    }

    /**
     * Clears the socket reference first, then shuts down this client's dispatcher threads and
     * evicts pooled connections so nothing of the finished session lingers.
     */
    private void closeSocket() {
        synchronized (socketLock) {
            webSocket = null;
        }
        if (httpClient != null) {
            ((ThreadPoolExecutor) httpClient.dispatcher().executorService()).shutdown();
            httpClient.connectionPool().evictAll();
            httpClient = null;
        }
    }
}
