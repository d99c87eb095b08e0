// Stand-in for the Jieli bitmap converter (native SDK not served): converts an image file on a worker thread to raw RGB565 (or passes a JPEG through) and reports on the main thread.
package com.jieli.bmp_convert;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BmpConvert {
    /** Conversion types accepted; 9 passes a JPEG file through unchanged. */
    public static final int[] SUPPORTED_TYPES = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9};
    public static final int TYPE_JPEG = 9;
    public static final int ERR_UNSUPPORTED_TYPE = -3584;
    public static final int ERR_NO_INPUT = -3585;
    public static final int ERR_IO = -3586;
    public static final int ERR_BUSY = -3587;
    public static final int ERR_NOT_JPEG = -3588;
    /** Pixel format written for non-JPEG types: 16-bit RGB565. */
    public static final int PIXEL_FORMAT_RGB565 = 565;

    private final Handler main = new Handler(Looper.getMainLooper());
    private ExecutorService worker = Executors.newSingleThreadExecutor();
    private volatile boolean busy;

    /**
     * Converts {@code inputPath} to {@code outputPath}. Odd types write big-endian pixels, even
     * types little-endian. The result's {@code result} is the bytes written, or a negative error.
     */
    public void bitmapConvert(int type, String inputPath, String outputPath, OnConvertListener listener) {
        if (worker == null) worker = Executors.newSingleThreadExecutor();
        worker.submit(() -> {
            if (listener != null) main.post(() -> listener.onStart(inputPath));
            ConvertResult r = convert(type, inputPath, outputPath);
            if (listener != null) main.post(() -> listener.onStop(r, outputPath));
        });
    }

    /** Stops the worker; later conversions start a new one. */
    public void release() {
        if (worker != null) worker.shutdownNow();
        worker = null;
    }

    ConvertResult convert(int type, String inputPath, String outputPath) {
        ConvertResult r = new ConvertResult();
        r.algorithm = type;
        boolean supported = false;
        for (int t : SUPPORTED_TYPES) supported |= t == type;
        if (!supported) { r.result = ERR_UNSUPPORTED_TYPE; return r; }
        File in = inputPath == null ? null : new File(inputPath);
        if (in == null || !in.isFile()) { r.result = ERR_NO_INPUT; return r; }
        if (busy) { r.result = ERR_BUSY; return r; }
        busy = true;
        try {
            if (type == TYPE_JPEG) {
                String n = in.getName().toLowerCase(java.util.Locale.ROOT);
                if (!n.endsWith(".jpg") && !n.endsWith(".jpeg")) { r.result = ERR_NOT_JPEG; return r; }
                r.result = copy(in, new File(outputPath));
                r.bufSize = r.result;
                return r;
            }
            Bitmap bmp = BitmapFactory.decodeFile(inputPath);
            if (bmp == null) { r.result = ERR_NO_INPUT; return r; }
            int w = bmp.getWidth();
            int h = bmp.getHeight();
            int[] px = new int[w * h];
            bmp.getPixels(px, 0, w, 0, 0, w, h);
            byte[] out = new byte[px.length * 2];
            boolean bigEndian = (type & 1) == 1;
            for (int i = 0; i < px.length; i++) {
                int p = px[i];
                int v = ((p >> 8) & 0xF800) | ((p >> 5) & 0x07E0) | ((p >> 3) & 0x001F);
                out[2 * i] = (byte) (bigEndian ? v >> 8 : v);
                out[2 * i + 1] = (byte) (bigEndian ? v : v >> 8);
            }
            try (OutputStream os = new FileOutputStream(outputPath)) {
                os.write(out);
            }
            r.result = out.length;
            r.bufSize = out.length;
            r.pixelFormat = PIXEL_FORMAT_RGB565;
            r.compressMode = 0;
            return r;
        } catch (IOException | RuntimeException e) {
            r.result = ERR_IO;
            return r;
        } finally {
            busy = false;
        }
    }

    private static int copy(File from, File to) throws IOException {
        int total = 0;
        try (InputStream is = new FileInputStream(from); OutputStream os = new FileOutputStream(to)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = is.read(buf)) > 0) { os.write(buf, 0, n); total += n; }
        }
        return total;
    }
}
