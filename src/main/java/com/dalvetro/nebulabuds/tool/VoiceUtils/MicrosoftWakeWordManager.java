/*
 * Runs Azure Speech SDK keyword recognition on the default microphone and reports progress,
 * detected keywords and errors to a Listener. The public start, stop and release calls only queue
 * work on one background thread. That thread creates, reuses and closes the speech config, keyword
 * model, audio config and recognizer, so these objects are handled in call order. SDK event
 * handlers only update the volatile flags and post messages. The keyword model is copied from the
 * app assets into a cache file before it is loaded. Every listener callback is posted to the main
 * thread. After release, any queued or later start or stop work does nothing.
 */
package com.dalvetro.nebulabuds.tool.VoiceUtils;

import android.content.Context;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.microsoft.cognitiveservices.speech.CancellationReason;
import com.microsoft.cognitiveservices.speech.KeywordRecognitionModel;
import com.microsoft.cognitiveservices.speech.ResultReason;
import com.microsoft.cognitiveservices.speech.SessionEventArgs;
import com.microsoft.cognitiveservices.speech.SpeechConfig;
import com.microsoft.cognitiveservices.speech.SpeechRecognitionCanceledEventArgs;
import com.microsoft.cognitiveservices.speech.SpeechRecognitionEventArgs;
import com.microsoft.cognitiveservices.speech.SpeechRecognizer;
import com.microsoft.cognitiveservices.speech.audio.AudioConfig;
import com.dalvetro.nebulabuds.tool.Utils.Constants;
import com.dalvetro.nebulabuds.tool.Utils.PZInfoUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public class MicrosoftWakeWordManager {
    private static final String TAG = "WakeWordManager";
    /**
     * Used when the requested model name is null, empty or only whitespace.
     */
    private static final String DEFAULT_MODEL_ASSET = "nebula.table";

    /**
     * Callbacks arrive on the main thread. keepAudioFocus is true only for the "Listening" and
     * "Stopping..." states and false for "Preparing...", "Stopped", "Canceled" and "Start failed".
     */
    public interface Listener {
        void onStateChanged(String state, boolean keepAudioFocus);
        void onModelReady(String modelAssetName, String modelPath, String serviceRegion);
        void onLog(String message);
        void onKeywordRecognized(String keyword);
        void onError(String message, Throwable throwable);
    }

    private final Context appContext;
    private final Listener listener;
    /**
     * A single thread makes start, stop and release run one at a time in submission order, which
     * is why the SDK fields below need no locking.
     */
    private final ExecutorService executorService = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * The speech config and keyword model are kept across start and stop and are rebuilt only when
     * the key, region or model name changes, while the audio config and recognizer are rebuilt on
     * every start.
     */
    private SpeechConfig speechConfig;
    private KeywordRecognitionModel keywordModel;
    private AudioConfig audioConfig;
    private SpeechRecognizer speechRecognizer;

    /**
     * The inputs the cached config and model were built from, compared against fresh values on
     * each start.
     */
    private String currentSubscriptionKey;
    private String currentRegion;
    private String currentModelAssetName;
    private String currentModelPath;

    /**
     * Volatile because SDK event handlers read and write them as well as the executor thread.
     * stopping keeps events raised by a deliberate stop from posting their own state, and released
     * turns queued work and later events into no-ops.
     */
    private volatile boolean listening;
    private volatile boolean stopping;
    private volatile boolean released;

    public MicrosoftWakeWordManager(Context context, Listener listener) {
        this.appContext = context.getApplicationContext();
        this.listener = listener;
    }

    /**
     * The name is normalized on the caller's thread and the rest runs asynchronously, so the
     * outcome arrives only through the listener.
     */
    public void startListening(String modelAssetName) {
        final String normalizedModelAssetName = normalizeAssetName(modelAssetName);
        executorService.execute(() -> runStartListening(normalizedModelAssetName));
    }

    public void stopListening() {
        executorService.execute(this::performStopListening);
    }

    /**
     * Queues a stop behind any pending work and waits for it. A timeout of 0 or less becomes 1 ms.
     * It returns false if the wait fails or times out, and the queued stop may still run after
     * that. After release it returns true at once without waiting.
     */
    public boolean stopListeningBlocking(long timeoutMs) {
        if (released) {
            return true;
        }
        try {
            Future<?> future = executorService.submit(this::performStopListening);
            future.get(Math.max(timeoutMs, 1L), TimeUnit.MILLISECONDS);
            return true;
        } catch (Exception e) {
            postError("Failed to stop wake word listener in time.", e);
            return false;
        }
    }

    public void release() {
        // Set before runRelease is queued, so start and stop tasks already waiting ahead of it
        // return early. shutdown still lets those queued tasks run.
        released = true;
        executorService.execute(this::runRelease);
        executorService.shutdown();
    }

    private void runRelease() {
        try {
            if (speechRecognizer != null) {
                try {
                    stopRecognizerInternal(false);
                } catch (Exception ignored) {
                }
            }
        } finally {
            listening = false;
            stopping = false;
            closeRecognizerInternal();
            resetAudioRouting();
            closeModelInternal();
            closeSpeechConfigInternal();
        }
    }

    private void runStartListening(String modelAssetName) {
        if (released) {
            return;
        }
        postState("Preparing...", false);
        try {
            String subscriptionKey = resolveSubscriptionKey();
            String region = resolveRegion();
            // Worked out before ensureInitialized replaces the cached objects, because a running
            // recognizer still uses the old ones and must be stopped first.
            boolean speechChanged = speechConfig == null
                    || !TextUtils.equals(subscriptionKey, currentSubscriptionKey)
                    || !TextUtils.equals(region, currentRegion);
            boolean modelChanged = keywordModel == null
                    || !TextUtils.equals(modelAssetName, currentModelAssetName);

            if (listening && (speechChanged || modelChanged)) {
                postLog("Wake word config changed, restarting listener.");
                stopRecognizerInternal(false);
            }

            ensureInitialized(modelAssetName, subscriptionKey, region);
            // Reached only when nothing changed and a recognizer is still running, so the listener
            // gets "Listening" again without a restart.
            if (listening && speechRecognizer != null) {
                postLog("Wake word listener is already running.");
                postState("Listening", true);
                return;
            }

            stopping = false;
            // Drops a recognizer whose session ended on its own. In that case listening is false
            // but the recognizer was never closed.
            closeRecognizerInternal();
            audioConfig = AudioConfig.fromDefaultMicrophoneInput();
            speechRecognizer = new SpeechRecognizer(speechConfig, audioConfig);
            bindRecognizerEvents();
            // get() blocks until recognition has started, so listening becomes true only on
            // success, and any failure goes to the catch below.
            speechRecognizer.startKeywordRecognitionAsync(keywordModel).get();
            listening = true;
            postLog("Wake word listener started.");
            postState("Listening", true);
        } catch (Exception e) {
            listening = false;
            stopping = false;
            closeRecognizerInternal();
            resetAudioRouting();
            postState("Start failed", false);
            postError("Failed to start wake word listener.", e);
        }
    }

    private void performStopListening() {
        if (released) {
            return;
        }
        // Nothing to stop, but audio routing is still reset and "Stopped" is still reported.
        if (speechRecognizer == null) {
            listening = false;
            stopping = false;
            resetAudioRouting();
            postState("Stopped", false);
            return;
        }
        // Set before the stop call so that the sessionStopped and canceled events it triggers do
        // not post "Stopped" or "Canceled" themselves.
        stopping = true;
        postState("Stopping...", true);
        try {
            stopRecognizerInternal(true);
        } catch (Exception e) {
            postError("Failed to stop wake word listener cleanly.", e);
        } finally {
            listening = false;
            stopping = false;
            closeRecognizerInternal();
            resetAudioRouting();
            postState("Stopped", false);
        }
    }

    /**
     * logStop is false for restarts and release. listening is cleared and resources are closed
     * even when no recognizer exists.
     */
    private void stopRecognizerInternal(boolean logStop) throws Exception {
        if (speechRecognizer != null) {
            speechRecognizer.stopKeywordRecognitionAsync().get();
            if (logStop) {
                postLog("Wake word listener stopped.");
            }
        }
        listening = false;
        closeRecognizerInternal();
    }

    private void ensureInitialized(String modelAssetName, String subscriptionKey, String region) throws Exception {
        // Checked before any cached object is replaced, so an empty key or region keeps the
        // previous config. The exception is reported by runStartListening's catch.
        if (TextUtils.isEmpty(subscriptionKey) || TextUtils.isEmpty(region)) {
            throw new IllegalStateException("Azure speech key or region is empty.");
        }

        if (speechConfig == null
                || !TextUtils.equals(subscriptionKey, currentSubscriptionKey)
                || !TextUtils.equals(region, currentRegion)) {
            closeSpeechConfigInternal();
            currentSubscriptionKey = subscriptionKey;
            currentRegion = region;
            speechConfig = SpeechConfig.fromSubscription(subscriptionKey, region);
            postLog("Azure speech config ready. Region: " + region);
        }

        if (keywordModel == null || !TextUtils.equals(modelAssetName, currentModelAssetName)) {
            closeModelInternal();
            currentModelAssetName = modelAssetName;
            // The asset is copied again each time the model name changes, overwriting the earlier
            // cache file.
            currentModelPath = copyAssetToCache(modelAssetName);
            keywordModel = KeywordRecognitionModel.fromFile(currentModelPath);
            postLog("Loaded keyword model: " + modelAssetName);
        }

        // Posted after every successful initialization, even when nothing was rebuilt.
        postModelReady(currentModelAssetName, currentModelPath, currentRegion);
    }

    /**
     * Handlers are bound to each new recognizer. The old recognizer is closed and discarded, so
     * they are never removed.
     */
    private void bindRecognizerEvents() {
        speechRecognizer.sessionStarted.addEventListener(this::onSessionStarted);
        speechRecognizer.sessionStopped.addEventListener(this::onSessionStopped);
        speechRecognizer.recognized.addEventListener(this::onRecognized);
        speechRecognizer.canceled.addEventListener(this::onCanceled);
    }

    private void onSessionStarted(Object sender, SessionEventArgs event) {
        postLog("Wake word session started.");
    }

    /**
     * A session can end without a stop call. listening is then cleared and "Stopped" posted, but
     * the recognizer stays open until the next start or stop closes it.
     */
    private void onSessionStopped(Object sender, SessionEventArgs event) {
        listening = false;
        if (!stopping && !released) {
            postState("Stopped", false);
        }
        postLog("Wake word session stopped.");
    }

    private void onRecognized(Object sender, SpeechRecognitionEventArgs event) {
        if (released) {
            return;
        }
        // Other result reasons are ignored. If the keyword text is empty, the model asset name
        // such as "nebula.table" is reported in its place.
        if (event.getResult() != null
                && event.getResult().getReason() == ResultReason.RecognizedKeyword) {
            String keyword = event.getResult().getText();
            if (TextUtils.isEmpty(keyword)) {
                keyword = currentModelAssetName;
            }
            postKeywordRecognized(keyword);
            postLog("Keyword detected: " + keyword);
        }
    }

    private void onCanceled(Object sender, SpeechRecognitionCanceledEventArgs event) {
        // Cleared before the stopping check, so it is reset even during a deliberate stop.
        listening = false;
        CancellationReason reason = event.getReason();
        String details = event.getErrorDetails();
        if (stopping || released) {
            postLog("Wake word session canceled while stopping.");
            return;
        }
        postLog("Wake word session canceled. reason=" + reason
                + ", errorCode=" + event.getErrorCode()
                + ", details=" + (TextUtils.isEmpty(details) ? "<empty>" : details));
        // Only an Error reason raises onError, with a null throwable. Any other reason is reported
        // as a plain stop.
        if (reason == CancellationReason.Error) {
            String errorMessage = TextUtils.isEmpty(details)
                    ? "Wake word session error."
                    : "Wake word session error: " + details;
            postState("Canceled", false);
            postError(errorMessage, null);
        } else {
            postState("Stopped", false);
        }
    }

    private void closeRecognizerInternal() {
        // The recognizer is closed before the audio config it was built with.
        if (speechRecognizer != null) {
            speechRecognizer.close();
            speechRecognizer = null;
        }
        if (audioConfig != null) {
            audioConfig.close();
            audioConfig = null;
        }
    }

    private void closeModelInternal() {
        if (keywordModel != null) {
            keywordModel.close();
            keywordModel = null;
        }
    }

    private void closeSpeechConfigInternal() {
        if (speechConfig != null) {
            speechConfig.close();
            speechConfig = null;
        }
    }

    /**
     * A non-empty value in Constants wins. Otherwise the value PZInfoUtils returns for
     * speechSubscriptionKey2 is used, defaulting to an empty string, which ensureInitialized then
     * rejects.
     */
    private String resolveSubscriptionKey() {
        String value = Constants.speechSubscriptionKey;
        if (!TextUtils.isEmpty(value)) {
            return value;
        }
        return PZInfoUtils.getInstance().getInfo(Constants.speechSubscriptionKey2, "");
    }

    /**
     * Same lookup order as the key: the Constants value first, then the PZInfoUtils value for
     * serviceRegion2.
     */
    private String resolveRegion() {
        String value = Constants.serviceRegion;
        if (!TextUtils.isEmpty(value)) {
            return value;
        }
        return PZInfoUtils.getInstance().getInfo(Constants.serviceRegion2, "");
    }

    /**
     * Returns audio to normal playback: it clears the communication device on Android 12 (S) and
     * later, stops Bluetooth SCO, turns SCO and speakerphone off, and sets MODE_NORMAL. Each call
     * has its own try so one failure does not skip the rest.
     */
    private void resetAudioRouting() {
        AudioManager audioManager = (AudioManager) appContext.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            try {
                audioManager.clearCommunicationDevice();
            } catch (Exception ignored) {
            }
        }
        try {
            audioManager.stopBluetoothSco();
        } catch (Exception ignored) {
        }
        try {
            audioManager.setBluetoothScoOn(false);
        } catch (Exception ignored) {
        }
        try {
            audioManager.setSpeakerphoneOn(false);
        } catch (Exception ignored) {
        }
        try {
            audioManager.setMode(AudioManager.MODE_NORMAL);
        } catch (Exception ignored) {
        }
    }

    /**
     * For example, null, "" or "   " give "nebula.table", and " a.table " gives "a.table".
     */
    private String normalizeAssetName(String modelAssetName) {
        if (TextUtils.isEmpty(modelAssetName)) {
            return DEFAULT_MODEL_ASSET;
        }
        String result = modelAssetName.trim();
        if (TextUtils.isEmpty(result)) {
            return DEFAULT_MODEL_ASSET;
        }
        return result;
    }

    private String copyAssetToCache(String assetName) throws IOException {
        // The copy lives in cacheDir/wakeword-models under the asset's own name, because the SDK
        // loads the model from a file path, not from an asset stream.
        File modelDir = new File(appContext.getCacheDir(), "wakeword-models");
        if (!modelDir.exists() && !modelDir.mkdirs()) {
            throw new IOException("Unable to create wake word cache directory.");
        }
        File outputFile = new File(modelDir, assetName);
        try (InputStream inputStream = appContext.getAssets().open(assetName);
             FileOutputStream outputStream = new FileOutputStream(outputFile, false)) {
            byte[] buffer = new byte[4096];
            int read;
            while ((read = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, read);
            }
            outputStream.flush();
        }
        return outputFile.getAbsolutePath();
    }

    private void postState(String state, boolean keepAudioFocus) {
        // Every post goes through the main-looper Handler, so callbacks reach the listener in the
        // order they were posted.
        mainHandler.post(() -> listener.onStateChanged(state, keepAudioFocus));
    }

    private void postModelReady(String modelAssetName, String modelPath, String region) {
        mainHandler.post(() -> listener.onModelReady(modelAssetName, modelPath, region));
    }

    private void postLog(String message) {
        mainHandler.post(() -> listener.onLog(message));
    }

    private void postKeywordRecognized(String keyword) {
        mainHandler.post(() -> listener.onKeywordRecognized(keyword));
    }

    private void postError(String message, Throwable throwable) {
        mainHandler.post(() -> listener.onError(message, throwable));
    }
}
