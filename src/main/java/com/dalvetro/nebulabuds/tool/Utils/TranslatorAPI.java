/*
 * Each translation request runs on a cached thread pool so callers never block, using one shared
 * OkHttp client with a 15-second read timeout. Every outcome is posted through a main-looper
 * handler so callbacks can update views. geminiIndexPost reads the base URL and packages the
 * arguments into a TranslationTaskRunnable, while runGeminiTranslation is the blocking
 * request-and-parse step that reports to the callback.
 */
package com.dalvetro.nebulabuds.tool.Utils;

import android.os.Handler;
import android.os.Looper;

import com.dalvetro.nebulabuds.activity.VoiceRecognition.TranslationTaskRunnable;

import org.json.JSONObject;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Text translation for the simultaneous screens: one sentence, tagged with its list index, is
 * posted to the app server's "geminiTranslate" call (base URL from the RequestHeader setting) and
 * the answer comes back on the main thread with the same index.
 */
public class TranslatorAPI {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final TranslatorAPI INSTANCE = new TranslatorAPI();
    /**
     * A cached pool creates threads as needed and reuses idle ones, so several sentences in flight
     * each run at once instead of queueing behind one another.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .readTimeout(15, TimeUnit.SECONDS)
            .build();

    public interface geminiTranslationCallback {
        /**
         * originalIndex echoes the index passed in, so a caller whose requests finish out of order
         * can put each result back in its own slot.
         */
        void onSuccess(String translatedText, int originalIndex);

        /**
         * Failures carry only a message, with no index.
         */
        void onFailure(String errorMessage);
    }

    public static TranslatorAPI getInstance() {
        return INSTANCE;
    }

    public void geminiIndexPost(String text, String sourceLanguage, String targetLanguage, int index, geminiTranslationCallback callback) {
        // The setting is read on every call, so a changed server address applies to the next
        // sentence; the default URL is used only while no RequestHeader has been saved.
        String baseUrl = PZInfoUtils.getInstance().getInfo(Constants.RequestHeader, "https://app.audio-cloud.example/api/");
        EXECUTOR.execute(new TranslationTaskRunnable(text, callback, baseUrl, sourceLanguage, targetLanguage, index));
    }

    public static void runGeminiTranslation(String text, geminiTranslationCallback callback, String baseUrl, String sourceLanguage, String targetLanguage, int index) {
        try {
            JSONObject body = new JSONObject();
            body.put("text", text);
            body.put("source_language", sourceLanguage);
            body.put("target_language", targetLanguage);
            Request request = new Request.Builder()
                    .url(baseUrl + "geminiTranslate")
                    .post(RequestBody.create(JSON, body.toString()))
                    .build();
            // The try-with-resources block closes the response so its connection goes back to the
            // client's pool. A body that is not JSON makes JSONObject throw, and the catch below
            // reports that as a failure.
            try (Response response = CLIENT.newCall(request).execute()) {
                String json = response.body() != null ? response.body().string() : "";
                JSONObject result = new JSONObject(json);
                // Success is code "1", whether the server sends it as a string or a number,
                // because optString converts it. Any other code, including a missing one, fails
                // with the server's message or "translate failed".
                if (!"1".equals(result.optString("code"))) {
                    String message = result.optString("message", "translate failed");
                    MAIN.post(() -> callback.onFailure(message));
                    return;
                }
                // A success reply without a translate field yields an empty string, which is still
                // reported through onSuccess.
                String translated = result.optString("translate");
                MAIN.post(() -> callback.onSuccess(translated, index));
            }
        } catch (IOException | org.json.JSONException e) {
            // String.valueOf turns a null exception message into "null", so onFailure never
            // receives null.
            MAIN.post(() -> callback.onFailure(String.valueOf(e.getMessage())));
        }
    }
}
