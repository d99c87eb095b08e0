package com.dalvetro.nebulabuds.jieli;

import android.graphics.Bitmap;

import androidx.annotation.IntRange;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Locale;

/**
 * 位图写文件: 按文件后缀选格式 (.png 为 PNG, .webp 为 WEBP, 其余为 JPEG)。
 */
public class BitmapUtil {

    /**
     * Writes bitmap to filePath, replacing the file there, and creates the parent folder when it
     * is missing. PNG ignores quality. Returns false when nothing could be written.
     */
    public static boolean bitmapToFile(Bitmap bitmap, String filePath, @IntRange(from = 0, to = 100) int quality) {
        if (bitmap == null || filePath == null) {
            return false;
        }
        File file = new File(filePath);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        String name = file.getName().toLowerCase(Locale.ROOT);
        Bitmap.CompressFormat format = name.endsWith(".png") ? Bitmap.CompressFormat.PNG
                : name.endsWith(".webp") ? Bitmap.CompressFormat.WEBP : Bitmap.CompressFormat.JPEG;
        try (FileOutputStream out = new FileOutputStream(file, false)) {
            return bitmap.compress(format, quality, out);
        } catch (IOException e) {
            return false;
        }
    }
}
