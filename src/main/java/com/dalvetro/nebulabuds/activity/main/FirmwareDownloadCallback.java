/*
 * Downloads a firmware file over HTTP with OkHttp and passes it to A6OtaUpgradeActivity. OkHttp
 * calls onFailure or onResponse on a background thread. Each outcome is posted to the UI thread:
 * success calls startOta(file), and errors post an OtaUpgradeTask with action 0 and a message.
 */
package com.dalvetro.nebulabuds.activity.main;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 下载 A6 固件包: 写入 file 后在主线程交给 A6OtaUpgradeActivity 开始升级, 失败时在主线程报告。
 */
class FirmwareDownloadCallback implements Callback {
    final A6OtaUpgradeActivity activity;
    final File file;

    public FirmwareDownloadCallback(A6OtaUpgradeActivity activity, File file) {
        this.activity = activity;
        this.file = file;
    }

    public void start(String url) {
        // A new client is built for each call, and enqueue returns at once.
        new OkHttpClient().newCall(new Request.Builder().url(url).build()).enqueue(this);
    }

    public static void onFileDownloaded(FirmwareDownloadCallback callback, File file) {
        callback.activity.startOta(file);
    }

    @Override
    public void onFailure(@NonNull Call call, @NonNull IOException e) {
        // If getMessage() returns null, String.valueOf gives the text "null" instead of throwing.
        this.activity.runOnUiThread(new OtaUpgradeTask(0, this.activity, String.valueOf(e.getMessage())));
    }

    @Override
    public void onResponse(@NonNull Call call, @NonNull Response response) {
        // Try-with-resources closes the response on every path, including the early return for a
        // bad status.
        try (Response r = response) {
            if (!r.isSuccessful() || r.body() == null) {
                // For example, a 404 reply reports "HTTP 404" and writes nothing to the file.
                this.activity.runOnUiThread(new OtaUpgradeTask(0, this.activity, "HTTP " + r.code()));
                return;
            }
            // A partial file from an earlier failed download is overwritten, not appended to.
            try (InputStream in = r.body().byteStream(); FileOutputStream out = new FileOutputStream(this.file, false)) {
                // Writing only the bytes just read keeps a short final chunk from adding stale
                // buffer data.
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            }
            // This runs only after both streams have closed, so startOta gets the complete file.
            this.activity.runOnUiThread(() -> onFileDownloaded(this, this.file));
        } catch (IOException e) {
            // A failure partway through leaves a partial file and reports its message instead of
            // starting the upgrade.
            this.activity.runOnUiThread(new OtaUpgradeTask(0, this.activity, String.valueOf(e.getMessage())));
        }
    }
}
