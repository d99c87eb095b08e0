/*
 * Renders text into a bitmap and saves bitmaps as PNG files under the public Pictures/TextImages
 * folder. On Android 10 and above, saveBitmapToGallery writes through MediaStore; below that, it
 * and saveBitmapToFile write a file directly and then broadcast a media-scan intent so the gallery
 * picks it up. The permission helpers cover the legacy read and write storage permissions, which
 * the direct-file path depends on.
 */
package com.dalvetro.nebulabuds.utils;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class TextToImageUtil {
    private static final String TAG = "ImageUtils";
    /**
     * Sent with the permission request; the activity's result callback receives this same value,
     * which lets it match the response to this request.
     */
    private static final int PERMISSION_REQUEST_CODE = 100;

    /**
     * 检查存储权限
     */
    public static boolean checkPermissions(Context context) {
        // Returns true only if both permissions are granted; if either is denied, the result is
        // false.
        int write = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int read = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE);
        return write == PackageManager.PERMISSION_GRANTED &&
                read == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 刷新相册
     */
    public static void refreshGallery(Context context, String filePath) {
        // Asks the media scanner to index the file at this path so that it appears in the gallery.
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        File file = new File(filePath);
        Uri contentUri = Uri.fromFile(file);
        mediaScanIntent.setData(contentUri);
        context.sendBroadcast(mediaScanIntent);
    }

    /**
     * 请求权限
     */
    public static void requestPermissions(Activity activity) {
        // The request is asynchronous: the outcome arrives later in the activity's
        // permission-result callback with code 100, not in the return value.
        ActivityCompat.requestPermissions(activity,
                new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                },
                PERMISSION_REQUEST_CODE);
    }

    /**
     * 保存 Bitmap 到指定目录
     */
    public static void saveBitmapToFile(Context context, Bitmap bitmap, String fileName) throws IOException {
        File directory = new File(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                "TextImages"
        );

        // mkdirs also creates any missing parent folders; if the folder still cannot be made,
        // opening the stream below throws IOException to the caller.
        if (!directory.exists()) {
            directory.mkdirs();
        }

        File file = new File(directory, fileName);

        // Try-with-resources closes the stream even if compress fails; PNG is lossless, so the
        // quality value 100 has no effect, and an existing file with the same name is overwritten.
        try (FileOutputStream outputStream = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
        }

        // The scan runs only after the stream is closed, so the media scanner sees the finished
        // file.
        refreshGallery(context, file.getAbsolutePath());
    }


    /**
     * Unlike saveBitmapToFile, this method catches IOException and only prints it, so callers get
     * no signal that a save failed.
     */
    public static void saveBitmapToGallery(Context context, Bitmap bitmap, String fileName) {
        try {
            // 对于 Android 10 及以上版本
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ContentResolver resolver = context.getContentResolver();
                ContentValues contentValues = new ContentValues();
                contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
                contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
                // A relative path places the image in Pictures/TextImages through scoped storage,
                // with no file path or storage permission needed.
                contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH,
                        Environment.DIRECTORY_PICTURES + "/TextImages");

                Uri imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                // If insert returns null, nothing is written and no error is reported.
                if (imageUri != null) {
                    try {
                        OutputStream fos = resolver.openOutputStream(imageUri);
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                        fos.close();
                    } catch (IOException e) {
                        // Deletes the half-created MediaStore entry so no empty image is left
                        // behind, then rethrows to the outer catch.
                        resolver.delete(imageUri, null, null);
                        throw e;
                    }
                }
            } else {
                // 对于 Android 10 以下版本
                String imagesDir = Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_PICTURES) + "/TextImages";
                File directory = new File(imagesDir);

                if (!directory.exists()) {
                    directory.mkdirs();
                }

                File file = new File(directory, fileName);
                OutputStream fos = new FileOutputStream(file);
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                fos.close();

                // 通知媒体库更新
                Uri fileUri = Uri.fromFile(file);
                // Same media-scan broadcast as refreshGallery, because files written directly are
                // not otherwise indexed on these versions.
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, fileUri);
                context.sendBroadcast(intent);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * 将文本转换为 Bitmap
     * @param text 要显示的文本
     * @return 生成的 Bitmap 对象
     */
    public static Bitmap textToBitmap(String text) {
        // 如果文本为空，返回一个空白的 Bitmap
        if (text == null || text.isEmpty()) {
            // Null or empty text gives a fixed 600x1000 bitmap that, unlike the text path, is
            // never filled with white.
            return Bitmap.createBitmap(600, 1000, Bitmap.Config.ARGB_8888);
        }

        // 创建 TextPaint 对象，用于设置文本的绘制属性
        TextPaint textPaint = new TextPaint();
        textPaint.setTextSize(40);           // 设置字体大小
        textPaint.setColor(Color.BLACK);      // 设置字体颜色为黑色
        textPaint.setAntiAlias(true);         // 开启抗锯齿
        textPaint.setTextAlign(Paint.Align.LEFT); // 设置文本左对齐

        // 计算文本的布局
        int textWidth = 600 - 2 * 20;  // 文本区域宽度为图片宽度减去左右边距
        // StaticLayout breaks the text into lines of at most 560 px, so its height grows with the
        // number of wrapped lines; padding is included so no glyphs are clipped.
        StaticLayout staticLayout = new StaticLayout(
                text,                          // 要显示的文本
                textPaint,                     // 文本画笔
                textWidth,                     // 文本区域宽度
                Layout.Alignment.ALIGN_NORMAL, // 文本对齐方式
                1.0f,                         // 行间距倍数
                0.0f,                         // 额外行间距
                true                          // 是否包含字体边界
        );

        // 创建一个新的 Bitmap 对象，设置宽度为600像素，高度根据文本内容动态调整
        Bitmap bitmap = Bitmap.createBitmap(
                600, 
                staticLayout.getHeight() + 40,  // 高度加上上下边距
                Bitmap.Config.ARGB_8888         // 使用 32 位色彩格式
        );
        
        // 创建画布并设置背景为白色
        Canvas canvas = new Canvas(bitmap);
        // Fills with white first, since a new ARGB bitmap has no background of its own.
        canvas.drawColor(Color.WHITE);

        // 在画布上绘制文本
        canvas.save();                        // 保存当前画布状态
        float xPosition = 20;                 // 设置文本起始X坐标（左边距）
        float yPosition = 20;                 // 设置文本起始Y坐标（上边距）
        // Shifts the origin by the 20 px margins so the layout draws at (20, 20); restore undoes
        // the shift afterwards.
        canvas.translate(xPosition, yPosition); // 移动画布到绘制位置
        staticLayout.draw(canvas);            // 在移动后的位置绘制文本
        canvas.restore();                     // 恢复画布状态

        return bitmap;                        // 返回生成的 Bitmap
    }

}
