/*
 * Bundles one deferred task into a Runnable whose slots are a target, two strings, two extras and
 * a number, with run() choosing the action by task id. Ids 0 and 2 send rephrased text to the two
 * bilingual activities, id 1 passes a result to SuperSimultaneousActivity, and id 3 starts a
 * Gemini translation. Any other id, as set by the BmpConvert constructor, converts an image. The
 * conversion posts a start notice to the converter's c, checks the type and file, and uses
 * convert.a as a busy flag. It writes a BGRA .bin for non-JPEG types, runs the native conversion,
 * and posts the result with the listener and output path.
 */
package com.dalvetro.nebulabuds.activity.VoiceRecognition;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.camera.core.o_2;

import com.jieli.bmp_convert.BmpConvert;
import com.jieli.bmp_convert.ConvertParam;
import com.jieli.bmp_convert.ConvertResult;
import com.dalvetro.nebulabuds.activity.BaseActivity;
import com.dalvetro.nebulabuds.tool.Utils.TranslatorAPI;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.util.Locale;

public final class TaskRunnable implements Runnable {
    /**
     * Fixed to 1, 3 or 4 by the typed constructors; the BaseActivity constructor takes the id from
     * its caller.
     */
    public final int taskId;
    public final Object target;
    /**
     * Each case casts its own extras: Strings for ids 0 and 2, the listener for the conversion,
     * and for id 1 a String here with a BigInteger in secondExtra.
     */
    public final Object firstExtra;
    public final Object secondExtra;
    public final String firstText;
    public final String secondText;
    public final int number;

    private void invokeAppendRephrasedText() {
        BilingSimultaneousActivity.appendRephrasedText((BilingSimultaneousActivity) this.target, this.firstText, this.secondText, (String) this.firstExtra, this.number, (String) this.secondExtra);
    }

    private void invokeHandleRephrasedText() {
        asBilingSimultaneousActivity.handleRephrasedText((asBilingSimultaneousActivity) this.target, this.firstText, this.secondText, (String) this.firstExtra, this.number, (String) this.secondExtra);
    }

    private void invokeProcessSuperResult() {
        SuperSimultaneousActivity.processSuperResult((SuperSimultaneousActivity) this.target, this.firstText, this.secondText, (BigInteger) this.secondExtra, (String) this.firstExtra, this.number);
    }

    private void invokeTranslateWithGemini() {
        TranslatorAPI.translateWithGemini(this.firstText, (TranslatorAPI.geminiTranslationCallback) this.target, this.secondText, (String) this.firstExtra, (String) this.secondExtra, this.number);
    }

    private void invokeConvertBitmap() {
        BmpConvert convert = (BmpConvert) this.target;
        jb.a_2 listener = (jb.a_2) this.firstExtra;
        String path = this.firstText;
        ConvertParam param = (ConvertParam) this.secondExtra;
        int type = this.number;
        String output = this.secondText;
        // The start notice is posted before any check, so the listener's onStart receives the path
        // even when the result below is an error.
        convert.c.post(new DispatchRunnable(convert, 25, listener, path));
        int[] supportedTypes = BmpConvert.d;
        int i = 0;
        ConvertResult result;
        while (true) {
            // Only the first ten entries of BmpConvert.d are scanned. If none equals type, the
            // result code is -3584 and no file is opened.
            if (i >= 10) {
                Locale locale = Locale.ENGLISH;
                result = new ConvertResult();
                result.b = type;
                result.a = -3584;
                break;
            }
            // The loop repeats only while scanning for the type; every branch after a match ends
            // in a break.
            if (supportedTypes[i] != type) {
                i++;
                continue;
            }
            File file = new File(path);
            // A missing path, or a path that is a directory, gives -3585 without touching the busy
            // flag.
            if (file.exists() && file.isFile()) {
                // When convert.a is already set, the request gets -3587 and the running conversion
                // is left alone.
                if (convert.a) {
                    Locale locale = Locale.ENGLISH;
                    result = new ConvertResult();
                    result.b = type;
                    result.a = -3587;
                } else {
                    // The busy flag is set before decoding; each break and the normal end below
                    // clear it again.
                    convert.a = true;
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                    // Decoding as ARGB_8888 gives 32-bit pixels for the byte packing below. A file
                    // that cannot be decoded yields null, which gives -3585.
                    Bitmap bitmap = BitmapFactory.decodeFile(path, options);
                    if (bitmap == null) {
                        convert.a = false;
                        result = new ConvertResult();
                        result.b = type;
                        result.a = -3585;
                        break;
                    }
                    int width = bitmap.getWidth();
                    int height = bitmap.getHeight();
                    File binFile;
                    // Type 9 requires a name ending in .jpg, .JPG, .jpeg or .JPEG, otherwise the
                    // result is -3588. It keeps the original path for the native call and creates
                    // no .bin file.
                    if (type == 9) {
                        String name = file.getName();
                        if (name == null || !name.endsWith(".jpg") && !name.endsWith(".JPG")
                                && !name.endsWith(".jpeg") && !name.endsWith(".JPEG")) {
                            Locale locale = Locale.ENGLISH;
                            convert.a = false;
                            result = new ConvertResult();
                            result.b = type;
                            result.a = -3588;
                            break;
                        }
                        binFile = null;
                    } else {
                        int pixelCount = width * height;
                        int[] pixels = new int[pixelCount];
                        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
                        // Each pixel is written as four bytes: B, G, R, A.
                        byte[] bytes = new byte[pixelCount * 4];
                        // For an ARGB pixel 0x80FF4020, the bytes at offset j*4 are 0x20, 0x40,
                        // 0xFF, 0x80. A 100x50 bitmap gives 5000 pixels and 20000 bytes.
                        for (int j = 0; j < pixelCount; j++) {
                            int offset = j << 2;
                            int pixel = pixels[j];
                            bytes[offset] = (byte) (pixel & 0xff);
                            bytes[offset + 1] = (byte) (pixel >> 8 & 0xff);
                            bytes[offset + 2] = (byte) (pixel >> 16 & 0xff);
                            bytes[offset + 3] = (byte) (pixel >> 24 & 0xff);
                        }
                        // Replaces the text after the last dot with "bin", so /x/pic.png becomes
                        // /x/pic.bin. The path must contain a dot, because lastIndexOf would
                        // return -1 and substring would throw.
                        path = path.substring(0, path.lastIndexOf(".")) + ".bin";
                        binFile = new File(path);
                        try {
                            // An existing .bin is deleted first. If the delete fails,
                            // createNewFile then returns false and the result is -3586.
                            if (binFile.exists() && !binFile.delete()) {
                                Locale locale = Locale.ENGLISH;
                            }
                            if (!binFile.createNewFile()) {
                                Locale locale = Locale.ENGLISH;
                                convert.a = false;
                                result = new ConvertResult();
                                result.b = type;
                                result.a = -3586;
                                break;
                            }
                            try (FileOutputStream fileOutputStream = new FileOutputStream(path)) {
                                fileOutputStream.write(bytes);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            e.toString();
                            Locale locale = Locale.ENGLISH;
                            convert.a = false;
                            result = new ConvertResult();
                            result.b = type;
                            result.a = -3586;
                            break;
                        }
                    }
                    // The native call receives the .bin path (or the JPEG path for type 9)
                    // together with the source bitmap's width and height.
                    result = convert.bmpConvert_native(type, path, width, height, output, param);
                    Locale locale = Locale.ENGLISH;
                    // The temporary .bin is removed only when the result code is positive;
                    // otherwise it stays on disk.
                    if (result.a > 0 && binFile != null && binFile.exists()) {
                        binFile.delete();
                    }
                    convert.a = false;
                }
            } else {
                Locale locale = Locale.ENGLISH;
                result = new ConvertResult();
                result.b = type;
                result.a = -3585;
            }
            break;
        }
        // Every path reaches this post, so the listener always gets one result, along with the
        // output path.
        convert.c.post(new o_2(14, convert, result, listener, output));
    }

    public TaskRunnable(SuperSimultaneousActivity activity, String firstText, String secondText, BigInteger secondExtra, String firstExtra, int number) {
        this.taskId = 1;
        this.target = activity;
        this.firstText = firstText;
        this.secondText = secondText;
        this.secondExtra = secondExtra;
        this.firstExtra = firstExtra;
        this.number = number;
    }

    public TaskRunnable(String firstText, TranslatorAPI.geminiTranslationCallback callback, String secondText, String firstExtra, String secondExtra, int number) {
        this.taskId = 3;
        this.firstText = firstText;
        this.target = callback;
        this.secondText = secondText;
        this.firstExtra = firstExtra;
        this.secondExtra = secondExtra;
        this.number = number;
    }

    public TaskRunnable(BmpConvert bmpConvert, jb.a_2 listener, String path, ConvertParam convertParam, int type, String output) {
        this.taskId = 4;
        this.target = bmpConvert;
        this.firstExtra = listener;
        this.firstText = path;
        this.secondExtra = convertParam;
        this.number = type;
        this.secondText = output;
    }

    /**
     * Leaves the id to the caller. Ids 0 and 2 cast the target to BilingSimultaneousActivity and
     * asBilingSimultaneousActivity respectively.
     */
    public TaskRunnable(BaseActivity baseActivity, String firstText, String secondText, String firstExtra, int number, String secondExtra, int taskId) {
        this.taskId = taskId;
        this.target = baseActivity;
        this.firstText = firstText;
        this.secondText = secondText;
        this.firstExtra = firstExtra;
        this.number = number;
        this.secondExtra = secondExtra;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.taskId) {
            case 0:
                invokeAppendRephrasedText();
                return;
            case 1:
                invokeProcessSuperResult();
                return;
            case 2:
                invokeHandleRephrasedText();
                return;
            case 3:
                invokeTranslateWithGemini();
                return;
            default:
                invokeConvertBitmap();
                return;
        }
    }
}
