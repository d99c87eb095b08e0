/*
 * Scales a local image into a fixed-size bitmap file and passes that file to the BmpConvert
 * library, reporting the outcome through the caller's StopCallback. Separately, it fetches or
 * copies an image from an http(s) URL, a content URI, a file URI or a plain path into a
 * destination file. The converter is a lazily created static that convertImage and release share;
 * after release, the next convertImage builds a new one. Downloads run on one background thread,
 * and every outcome is posted to the main thread through ImageDownloadCallback.
 */
package com.dalvetro.nebulabuds.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.webkit.URLUtil;

import androidx.annotation.IntRange;

import com.jieli.bmp_convert.BmpConvert;
import com.jieli.bmp_convert.ConvertResult;
import com.dalvetro.nebulabuds.jieli.BitmapUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import com.jieli.bmp_convert.StopCallback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class ImageConverterGifUtil {
    private static final String TAG = "ImageConverterUtil";
    /**
     * Null until init() runs, and null again after release().
     */
    private static BmpConvert bmpConvert;
    /**
     * A single worker thread, so downloadImage requests run one at a time, in submission order,
     * off the caller's thread.
     */
    private static final ExecutorService executorService = Executors.newSingleThreadExecutor();

    /**
     * Overwrites inputFilePath with a width x height copy re-encoded at quality 10, then converts
     * that file into outputFilePath, passing endianess through unchanged. The scaling result is
     * not checked, so if decoding fails the untouched file is converted.
     */
    public static void convertImage(int width, int height,
                                    String inputFilePath,
                                    String outputFilePath,
                                    int endianess,
                                    StopCallback listener) {
        // Must run before bmpConvert.bitmapConvert, which would otherwise be called on null.
        init();
        saveScaleBitmap(inputFilePath, width, height, 10);
        bmpConvert.bitmapConvert(endianess, inputFilePath, outputFilePath, new StopCallback() {
            @Override
            public void onStop(ConvertResult result, String message) {
                // Success means the result object exists and its result field is above zero. For
                // example, a field of 0 or a null result reports false.
                onStop(result != null && result.result > 0, message);
            }

            @Override
            public void onStop(boolean what, String message) {
                // The listener is optional; when it is null, start and stop events are dropped.
                if (listener != null) {
                    listener.onStop(what, message);
                }
            }

            @Override
            public void onStart(String message) {
                if (listener != null) {
                    listener.onStart(message);
                }
            }
        });
    }

    // 回调接口定义
    public interface ImageDownloadCallback {
        void onDownloadSuccess(String filePath);
        void onDownloadFailure(Exception e);
    }

    /**
     * 异步下载或复制图片
     * @param source 网络URL、content://、file:// 或本地文件路径
     * @param destinationPath 目标存储路径
     * @param callback 结果回调
     */
    public static void downloadImage(Context context, String source,
                                     String destinationPath, ImageDownloadCallback callback) {
        // The work is queued and this method returns before any copying starts, so the callback is
        // the only way to learn the outcome. The callback must not be null, because every notify
        // helper calls it without a check.
        executorService.submit(() -> {
            try {

                // Branch order matters. http and https URLs are matched first. Anything else is
                // parsed as a Uri; a bare path such as /sdcard/a.png has a null scheme, which
                // equalsIgnoreCase rejects, so it falls through to the plain-path branch.
                if (URLUtil.isNetworkUrl(source)) {
                    downloadFromNetwork(source, destinationPath, callback);
                } else {
                    Uri uri = Uri.parse(source);


                    if ("content".equalsIgnoreCase(uri.getScheme())) {
                        copyFromContentUri(context, uri, destinationPath, callback);
                    } else if ("file".equalsIgnoreCase(uri.getScheme())) {
                        // 兼容 file:///storage/... 路径
                        File srcFile = new File(uri.getPath());
                        File destFile = new File(destinationPath);
                        copyLocalFile(srcFile, destFile, callback);
                    } else {
                        // 假设是标准的文件路径字符串
                        File srcFile = new File(source);
                        File destFile = new File(destinationPath);
                        copyLocalFile(srcFile, destFile, callback);
                    }
                }
            } catch (Exception e) {
                // Only exceptions thrown by copyLocalFile or by the dispatch itself reach here,
                // such as a missing source file. The network and content helpers report their own
                // failures.
                notifyDownloadFailure(callback, e);
            }
        });
    }

    // 处理本地文件复制
    private static void copyLocalFile(File source, File destination,
                                      ImageDownloadCallback callback) throws IOException {
        // A missing source becomes a FileNotFoundException. It propagates to downloadImage's catch
        // and ends as onDownloadFailure.
        if (!source.exists()) {
            throw new FileNotFoundException("源文件不存在: " + source);
        }

        // FileOutputStream creates or truncates the destination. Both streams are closed by
        // try-with-resources before success is posted.
        try (InputStream in = new FileInputStream(source);
             OutputStream out = new FileOutputStream(destination)) {

            byte[] buffer = new byte[8192];
            int bytesRead;
            while ((bytesRead = in.read(buffer)) != -1) {
                out.write(buffer, 0, bytesRead);
            }
        }
        // Reports the absolute path, which differs from the given string when destinationPath was
        // relative.
        notifyLocalFileSuccess(callback, destination);
    }


    // 处理网络图片下载
    private static void downloadFromNetwork(String url, String destinationPath,
                                            ImageDownloadCallback callback) {
        try {
            // A new client is built for each download. execute() blocks the executor thread until
            // the response arrives.
            OkHttpClient client = new OkHttpClient();
            Request request = new Request.Builder().url(
                    url
            ).build();

            Response response = client.newCall(request).execute();
            // A non-2xx status or a missing body is turned into an IOException carrying the status
            // code (for example 404). The catch below turns it into onDownloadFailure.
            if (!response.isSuccessful() || response.body() == null) {
                if (response.body() != null) {
                    response.body().close();
                }
                throw new IOException("HTTP响应错误: " + response.code());
            }

            // The body is copied in 4096-byte chunks. Success is posted only after both streams
            // are closed.
            try (InputStream in = response.body().byteStream();
                 FileOutputStream out = new FileOutputStream(new File(destinationPath))) {

                byte[] buffer = new byte[4096];
                int bytesRead;
                while ((bytesRead = in.read(buffer)) != -1) {
                    out.write(buffer, 0, bytesRead);
                }
            }
            notifyNetworkSuccess(callback, destinationPath);
        } catch (Exception e) {
            notifyNetworkFailure(callback, e);
        }
    }


    // 处理content://类型URI
    private static void copyFromContentUri(Context context, Uri uri,
                                           String destinationPath,
                                           ImageDownloadCallback callback) {
        // Reads through the ContentResolver, so content URIs work without a filesystem path. Any
        // failure while opening or copying is reported through onDownloadFailure.
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             FileOutputStream out = new FileOutputStream(destinationPath)) {

            byte[] buffer = new byte[8192];
            int bytesRead;
            while ((bytesRead = in.read(buffer)) != -1) {
                out.write(buffer, 0, bytesRead);
            }
            notifyContentSuccess(callback, destinationPath);
        } catch (Exception e) {
            notifyContentFailure(callback, e);
        }
    }

    // 主线程回调方法
    private static void notifyDownloadFailure(ImageDownloadCallback callback, Exception e) {
        // Every notify helper posts to the main Looper, so callbacks run on the UI thread
        // whichever branch produced the result.
        new Handler(Looper.getMainLooper()).post(() -> callback.onDownloadFailure(e));
    }

    private static void notifyLocalFileSuccess(ImageDownloadCallback callback, File destination) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onDownloadSuccess(destination.getAbsolutePath()));
    }

    private static void notifyNetworkSuccess(ImageDownloadCallback callback, String path) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onDownloadSuccess(path));
    }

    private static void notifyNetworkFailure(ImageDownloadCallback callback, Exception e) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onDownloadFailure(e));
    }

    private static void notifyContentSuccess(ImageDownloadCallback callback, String path) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onDownloadSuccess(path));
    }

    private static void notifyContentFailure(ImageDownloadCallback callback, Exception e) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onDownloadFailure(e));
    }
    /**
     * 初始化
     */
    private static void init() {
        // Creates the converter on first use, or on the first use after release().
        if (bmpConvert == null) {
            bmpConvert = new BmpConvert();
        }
    }


    /**
     * 释放资源
     */
    public static void release() {
        // Frees the converter and clears the field so a later convertImage starts fresh. A second
        // call finds null and does nothing.
        if (bmpConvert != null) {
            bmpConvert.release();
            bmpConvert = null;
        }
    }

    /**
     * 加载指定长宽的Bitmap
     *
     * @param filePath  文件路径
     * @param reqWidth  请求宽
     * @param reqHeight 请求高
     * @return 缩放后的Bitmap
     */
    public static Bitmap createScaleBitmap(String filePath, int reqWidth, int reqHeight) {
        // Returns null when the file cannot be decoded as an image.
        Bitmap bitmap = BitmapFactory.decodeFile(filePath);
        if (bitmap == null) return null;
        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();
        float scale = Math.min(1.0f * reqWidth / bitmapWidth, 1.0f * reqHeight / bitmapHeight);
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        float dx = (reqWidth - bitmapWidth * scale) / 2.0f;
        float dy = (reqHeight - bitmapHeight * scale) / 2.0f;
        matrix.postTranslate(dx, dy);
        // The output is exactly reqWidth x reqHeight in ARGB_8888, whatever the source size.
        // Non-positive sizes make createBitmap throw.
        Bitmap scaledBitmap = Bitmap.createBitmap(reqWidth, reqHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(scaledBitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);
        // The whole source rectangle is drawn onto the whole target rectangle. For example, a
        // 200x100 image into 100x100 is scaled 0.5 horizontally and 1.0 vertically.
        canvas.drawBitmap(bitmap, new Rect(0, 0, bitmapWidth, bitmapHeight), new RectF(0, 0, reqWidth, reqHeight), paint);
        return scaledBitmap;
    }

    /**
     * 保存缩放后的bitmap
     *
     * @param filePath  文件路径
     * @param reqWidth  请求宽
     * @param reqHeight 请求高
     * @param quality   图片质量
     * @return 缩放成功后的文件路径
     */
    public static String saveScaleBitmap(String filePath, int reqWidth, int reqHeight, @IntRange(from = 0, to = 100) int quality) {
        // Writes the scaled image back over filePath itself, replacing the original. Returns
        // filePath on success, or null if decoding or writing fails.
        Bitmap scaleBitmap = createScaleBitmap(filePath, reqWidth, reqHeight);
        if (scaleBitmap == null) return null;
        if (BitmapUtil.bitmapToFile(scaleBitmap, filePath, quality)) {
            return filePath;
        }
        return null;
    }
}
