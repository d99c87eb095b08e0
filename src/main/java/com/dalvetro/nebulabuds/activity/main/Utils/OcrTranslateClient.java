/*
 * Runs an OCR translation request off the main thread and reports the outcome on the main looper.
 * translateImage builds a task and starts it. The worker loads the image as Base64, fills the
 * request map, signs it through AuthV3Util and posts it through HttpUtil. It then passes the UTF-8
 * response, or a failure message, to the callback. A shared atomic cancel flag is checked before
 * the work, after the request, and on the main thread just before each callback.
 */
package com.dalvetro.nebulabuds.activity.main.Utils;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class OcrTranslateClient {
    // 应用ID
    private static final String APP_KEY = "YOUR_APP_KEY";
    // 应用密钥
    private static final String APP_SECRET = "YOUR_APP_SECRET";

    /**
     * Both methods are called on the main thread. onFailure receives a readable message rather
     * than the exception.
     */
    public interface OcrCallback {
        void onSuccess(String json);
        void onFailure(String error);
    }

    // 发起请求并返回任务对象
    public static OcrTranslationTask translateImage(String imagePath, String from, String to, boolean renderImage, OcrCallback callback) {
        OcrTranslationTask task = new OcrTranslationTask(imagePath, from, to, renderImage, callback);
        task.start();
        return task;
    }

    // 可取消的翻译任务类
    public static class OcrTranslationTask {
        private final String imagePath;
        private final String from;
        private final String to;
        private final boolean renderImage;
        private final OcrCallback callback;
        /**
         * Shared by the caller's thread, the worker and the main-thread posts, so it is atomic.
         */
        private final AtomicBoolean isCancelled = new AtomicBoolean(false);
        private Thread workerThread;

        public OcrTranslationTask(String imagePath, String from, String to, boolean renderImage, OcrCallback callback) {
            this.imagePath = imagePath;
            this.from = from;
            this.to = to;
            this.renderImage = renderImage;
            this.callback = callback;
        }

        // 开始任务
        public void start() {
            workerThread = new Thread(() -> {
                try {
                    // A task cancelled before its thread runs returns without any callback.
                    if (isCancelled.get()) return;

                    // The values are String arrays because AuthV3Util reads and writes the map in
                    // that form.
                    Map<String, String[]> params = new HashMap<>();
                    String img = FileUtil.loadMediaAsBase64(imagePath);
                    params.put("q", new String[]{img});
                    params.put("from", new String[]{from});
                    params.put("to", new String[]{to});
                    params.put("type", new String[]{"1"});
                    params.put("render", new String[]{renderImage ? "1" : "0"});

                    // 鉴权参数
                    AuthV3Util.addAuthParams(APP_KEY, APP_SECRET, params);

                    // 发送请求
                    byte[] result = HttpUtil.doPost("https://openapi.youdao.com/ocrtransapi", null, params, "application/json");

                    // A cancel that arrives during the request discards the result without calling
                    // back.
                    if (isCancelled.get()) return;

                    // Posting to the main looper makes the callbacks run on the UI thread.
                    Handler handler = new Handler(Looper.getMainLooper());

                    if (result != null) {
                        String response = new String(result, StandardCharsets.UTF_8);
                        handler.post(() -> notifySuccess(this, response));
                    } else {
                        handler.post(() -> notifyEmpty(this));
                    }
                } catch (IOException | NoSuchAlgorithmException e) {
                    e.printStackTrace();
                    Handler handler = new Handler(Looper.getMainLooper());
                    // The message comes from getMessage, so an exception with no message is
                    // reported as "异常: null".
                    handler.post(() -> notifyError(this, e));
                }
            });
            workerThread.start();
        }

        // 取消任务
        public void cancel() {
            // The flag is set before the interrupt, so the worker and any posted callbacks see the
            // cancel.
            isCancelled.set(true);
            // Before start, workerThread is null, so the cancel only sets the flag.
            if (workerThread != null && workerThread.isAlive()) {
                workerThread.interrupt();
            }
        }

        public boolean isCancelled() {
            return isCancelled.get();
        }

        /**
         * Callers pass this same task, so the checks read its own flag.
         */
        private void notifySuccess(OcrTranslationTask task, String response) {
            if (!task.isCancelled.get()) {
                task.callback.onSuccess(response);
            }
        }

        private void notifyEmpty(OcrTranslationTask task) {
            if (!task.isCancelled.get()) {
                task.callback.onFailure("返回结果为空");
            }
        }

        private void notifyError(OcrTranslationTask task, Exception e) {
            if (!task.isCancelled.get()) {
                task.callback.onFailure("异常: " + e.getMessage());
            }
        }
    }
}
