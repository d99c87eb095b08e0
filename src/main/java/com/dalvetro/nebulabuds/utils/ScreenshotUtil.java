package com.dalvetro.nebulabuds.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.dalvetro.nebulabuds.tool.ImageUtils.ImageSaver;

/**
 * 截图保存: saves a rendered bitmap (an AI answer drawn as a picture) into the gallery off the
 * main thread and reports the outcome on the main thread.
 */
public class ScreenshotUtil {

    public interface SaveImageCallback {
        void onSuccess();

        void onFailure();
    }

    /**
     * The gallery item is named from fileName with the save time put before its extension, so
     * repeated saves of "screenshot.jpg" do not clash.
     */
    public static void saveBitmapWithTraceability(Context context, Bitmap bitmap, String fileName, SaveImageCallback callback) {
        Handler main = new Handler(Looper.getMainLooper());
        int dot = fileName.lastIndexOf('.');
        String name = dot < 0 ? fileName + "_" + System.currentTimeMillis()
                : fileName.substring(0, dot) + "_" + System.currentTimeMillis() + fileName.substring(dot);
        new Thread(() -> {
            boolean saved = ImageSaver.saveBitmap(context.getApplicationContext(), bitmap, name) != null;
            main.post(() -> {
                if (saved) {
                    callback.onSuccess();
                } else {
                    callback.onFailure();
                }
            });
        }).start();
    }
}
