/*
 * Sends one text per translate call to a fixed HTTP endpoint and reports the result through the
 * Listener passed with that call. translate builds a JSON body with fixed flags around the
 * caller's language code and text, then enqueues an asynchronous OkHttp POST. The callback reads
 * the body, then checks the HTTP status, the JSON "code" field, and finally the "data" fields.
 * Each outcome leads to one listener call, posted to the main thread.
 */
package com.dalvetro.nebulabuds.activity.VoiceRecognition.webSoket;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class PublicTxtTranslateClient {

    private static final String TAG = "c";
    /**
     * Media type used for the request body.
     */
    private static final MediaType JSON = MediaType.parse("application/json");

    private final Gson gson = new Gson();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final OkHttpClient client;
    private final String url;

    public interface Listener {
        void onSuccess(int language, String txt, String translateTxt);

        void onError(String err);

        default void onLog(String msg) {
        }
    }

    public PublicTxtTranslateClient() {
        this.url = "https://www.service.example/api/translate/execute/txt/public";
        OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();
        httpClientBuilder
                .readTimeout(15, TimeUnit.SECONDS);
        this.client = new OkHttpClient(httpClientBuilder);
    }

    /**
     * Returns at once; the listener is called later on the main thread.
     */
    public void translate(int language, String txt, Listener listener) {
        // 1. Build the JSON payload
        JsonObject root = new JsonObject();
        // Only language and txt depend on the call; the other fields are the same for every
        // request.
        root.addProperty("type", 2);
        root.addProperty("language", language);
        root.addProperty("txt", txt);
        root.addProperty("isOcr", true);
        root.addProperty("isSave", true);
        root.addProperty("isUpdate", false);
        root.addProperty("isVideo", true);
        root.addProperty("isSyncCreatedVideo", false);

        String json = gson.toJson(root);

        // 2. Build the request
        RequestBody body = RequestBody.create(JSON, json);

        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(url);
        requestBuilder.post(body);
        requestBuilder.addHeader("Content-Type", "application/json");

        Request request = requestBuilder.build();

        // 3. Send asynchronously
        client.newCall(request).enqueue(new Callback() {

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body;
                try {
                    // The body is read before the status check because it can be consumed only
                    // once; a missing body becomes "".
                    body = response.body() != null
                            ? response.body().string()
                            : "";
                } catch (IOException e) {
                    mainHandler.post(() ->
                            notifyFailure(e));
                    return;
                }

                // A non-2xx status is reported with its code only, and the body is discarded.
                if (!response.isSuccessful()) {
                    mainHandler.post(() ->
                            notifyHttpError(response));
                    return;
                }

                try {
                    JsonObject rootObj = gson.fromJson(body, JsonObject.class);
                    // These defaults mean a reply without "code", or a null result from an empty
                    // body, fails the check below and reports onError("error").
                    int code = -1;
                    String message = "error";
                    // 4. Parse the outer code / message
                    if (rootObj != null && rootObj.has("code")) {
                        code = rootObj.get("code").getAsInt();
                    }

                    if (rootObj != null && rootObj.has("message")) {
                        message = rootObj.get("message").getAsString();
                    }

                    // 5. Only code 200 or 20000 counts as success
                    if (code != 200 && code != 20000) {
                        String finalMessage1 = message;
                        mainHandler.post(() ->
                                notifyError(finalMessage1));
                        return;
                    }

                    // 6. Parse data, falling back to the request values
                    JsonObject dataObj = rootObj.getAsJsonObject("data");

                    // Fields the server omits are echoed from the request; translateTxt stays
                    // empty if absent.
                    int resultLanguage = language;
                    String resultTxt = txt;
                    String translateTxt = "";

                    if (dataObj != null && dataObj.has("language")) {
                        resultLanguage = dataObj.get("language").getAsInt();
                    }

                    if (dataObj != null && dataObj.has("txt")) {
                        resultTxt = dataObj.get("txt").getAsString();
                    }

                    if (dataObj != null && dataObj.has("translateTxt")) {
                        translateTxt = dataObj.get("translateTxt").getAsString();
                    }

                    // 7. Success callback
                    int finalLanguage = resultLanguage;
                    String finaltxt = resultTxt;
                    String finaltranslateTxt = translateTxt;
                    mainHandler.post(() ->
                            listener.onSuccess(finalLanguage, finaltxt, finaltranslateTxt));

                } catch (Exception e) {
                    // Covers malformed JSON and fields of an unexpected type.
                    mainHandler.post(() ->
                            notifyParseError(e));
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                mainHandler.post(() ->
                        notifyFailure(e));
            }

            private void notifyFailure(IOException e) {
                listener.onError("Connection failed: " + e.getMessage());
            }

            private void notifyHttpError(Response response){
                listener.onError("HTTP " + response.code());
            }

            private void notifyError(String msg) {
                listener.onError(msg);
            }

            private void notifyParseError(Exception e){
                listener.onError("parse error: " + e.getMessage());
            }
        });

    }
}
