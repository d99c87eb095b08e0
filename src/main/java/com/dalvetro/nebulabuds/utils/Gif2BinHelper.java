/*
 * Turns GIF data into a converted .bin file inside the app's external Downloads folder. The data
 * comes either as raw bytes or as a URL that OkHttp downloads first. The bytes are written to
 * name.gif. That path is then submitted to the shared GifConverter's executor, which writes
 * name.bin. Results reach the caller through Gif2BinWithThumbCallback. Every conversion goes
 * through the one converter object, so its in-progress flag and its executor are shared by all
 * calls.
 */
package com.dalvetro.nebulabuds.utils;

import android.content.Context;
import android.os.Environment;

import androidx.annotation.NonNull;

import com.jieli.lib.gif.GifConverter;
import com.jieli.lib.gif.model.GifBin;
import com.jieli.lib.gif.model.GifConvertResult;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import gif.GifCallback;
import gif.GifConvertTask;
import gif.GifResultTask;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class Gif2BinHelper {
    private static final String TAG = "Gif2BinHelper";

    /**
     * Created lazily by getInstance and then reused for the rest of the process.
     */
    private static Gif2BinHelper instance;

    public static Gif2BinHelper getInstance() {
        if (instance == null) {
            instance = new Gif2BinHelper();
        }
        return instance;
    }

    /**
     * ----------------------------
     * GIF -> BIN
     * ----------------------------
     */
    private void convertGifToBin(
            Context context,
            String gifPath,
            String outName,
            GifCallback<GifBin> callback
    ) {
        File outDir = context.getExternalFilesDir(
                Environment.DIRECTORY_DOWNLOADS
        );

        // The path is built as a string, so a directory "/data/x" and outName "logo" give
        // "/data/x/logo.bin", the same file the success fallback below points to.
        String binPath = outDir + "/" + outName + ".bin";

        // Every conversion uses this same converter instance, so its busy flag and executor are
        // shared across all callers.
        GifConverter converter = GifConverter.d;

        // 转码进行中时直接在主线程回调
        if (converter.b) {
            if (callback != null) {
                // A request made while converter.b is set fails at once with code 302 through
                // GifResultTask. It is never queued behind the running job.
                converter.c.post(
                        new GifResultTask(callback, new GifConvertResult().setCode(302).setMessage("Operation in progress."), 0)
                );
            }
            return;
        }

        ExecutorService executorService =
                converter.a;

        // The single-thread executor is rebuilt when it is missing or shut down, so submitted
        // conversions still run one at a time.
        if (executorService == null ||
                executorService.isShutdown()) {

            converter.a = Executors.newSingleThreadExecutor();
        }
        // Returns at once; the outcome reaches the callback only through the submitted task.
        converter.a.submit(
                new GifConvertTask(
                        converter,
                        gifPath,
                        binPath,
                        callback
                )
        );
    }

    /**
     * ----------------------------
     * GIF DATA -> GIF + BIN
     * ----------------------------
     */
    public interface Gif2BinWithThumbCallback {
        /**
         * binPath is the converted file. The only caller in this class passes an empty string for
         * thumbGifPath.
         */
        void onSuccess(GifBin result, String binPath, String thumbGifPath);

        void onError(String msg);
    }

    /**
     * Rejects null or empty data before touching disk, writes the GIF, and only then starts
     * conversion, because the converter reads from the saved file path.
     */
    public void convertFromBytesWithThumb(
            Context context,
            byte[] gifData,
            String name,
            int thumbWidth,
            int thumbHeight,
            Gif2BinWithThumbCallback cb
    ) {
        if (gifData == null || gifData.length == 0) {
            cb.onError("GIF 数据为空");
            return;
        }

        File outDir = context.getExternalFilesDir(
                Environment.DIRECTORY_DOWNLOADS
        );

        // mkdirs is attempted only for a non-null directory; the null case is reported just below.
        if (outDir != null && !outDir.exists()) {
            outDir.mkdirs();
        }

        if (outDir == null) {
            cb.onError("无法获取外部下载目录");
            return;
        }

        // FileOutputStream truncates any existing file, so reusing a name overwrites the earlier
        // GIF.
        File gifFile = new File(outDir, name + ".gif");

        // -------- 保存主 GIF --------
        try (java.io.FileOutputStream fos =
                     new java.io.FileOutputStream(gifFile)) {
            fos.write(gifData);
        } catch (IOException e) {
            cb.onError("GIF 保存失败: " + e.getMessage());
            return;
        }

        gifFile.getAbsolutePath();


        // -------- 转 BIN --------
        convertGifToBin(
                context,
                gifFile.getAbsolutePath(),
                name,
                new GifCallback<GifBin>() {
                    @Override
                    public void onSuccess(GifBin result) {

                        String binPathFromCmd = result.getPath();

                        // The path from the result is preferred. When it is null or empty,
                        // outDir/name.bin is used, e.g. name "logo" gives ".../logo.bin".
                        String finalBinPath =
                                (binPathFromCmd == null || binPathFromCmd.isEmpty())
                                        ? new File(outDir, name + ".bin").getAbsolutePath()
                                        : binPathFromCmd;

                        // 返回成功
                        cb.onSuccess(
                                result,
                                finalBinPath,
                                ""
                        );
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // The converter's numeric code and message are folded into a single string
                        // for the caller.
                        cb.onError("主 GIF 转码失败 code=" + code + " msg=" + msg);
                    }
                }
        );
    }


    /**
     * ----------------------------
     * URL -> GIF -> BIN
     * ----------------------------
     */
    private final OkHttpClient client = new OkHttpClient();

    public void convertFromUrlWithThumb(
            Context context,
            String gifUrl,
            String name,
            int thumbWidth,
            int thumbHeight,
            Gif2BinWithThumbCallback cb
    ) {
        Request request = new Request.Builder()
                .url(gifUrl)
                .build();

        // enqueue runs the callbacks on an OkHttp background thread, so the file write, conversion
        // start and cb calls happen off the caller's thread.
        client.newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                cb.onError("GIF 下载失败: " + e.getMessage());
            }

            @Override
            public void onResponse(
                    @NonNull Call call,
                    @NonNull Response response
            ) throws IOException {

                if (!response.isSuccessful()) {
                    // The unread response is closed before reporting, since no body is consumed on
                    // this path.
                    response.close();
                    cb.onError("GIF 下载失败，HTTP Code: " + response.code());
                    return;
                }

                byte[] gifData;
                try {
                    // The whole body is buffered in memory; bytes() also closes the body.
                    gifData = response.body().bytes();
                } catch (IOException e) {
                    cb.onError("GIF 下载失败: " + e.getMessage());
                    return;
                }

                // Reuses the byte path, so a downloaded GIF gets the same checks, file naming and
                // errors as directly supplied data.
                convertFromBytesWithThumb(
                        context,
                        gifData,
                        name,
                        thumbWidth,
                        thumbHeight,
                        cb
                );
            }
        });
    }
}
