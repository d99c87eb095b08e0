// Stand-in for uCrop (served 2.2.0 drags the old support library and lacks the callback start the app uses): centre-crops to the aspect ratio, scales to the max size, writes the destination and calls back.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import com.yalantis.ucrop.callback.CropResultCallback;
import com.yalantis.ucrop.callback.CropResultCallbackHolder;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class UCrop {
    public static final int REQUEST_CROP = 69;
    public static final String EXTRA_OUTPUT_URI = "com.yalantis.ucrop.OutputUri";
    public static final String EXTRA_ERROR = "com.yalantis.ucrop.Error";

    private final Uri source;
    private final Uri destination;
    private float aspectX;
    private float aspectY;
    private int maxWidth;
    private int maxHeight;
    private Options options = new Options();

    private UCrop(Uri source, Uri destination) { this.source = source; this.destination = destination; }

    public static UCrop of(Uri source, Uri destination) { return new UCrop(source, destination); }

    public UCrop withAspectRatio(float x, float y) { aspectX = x; aspectY = y; return this; }
    public UCrop withMaxResultSize(int width, int height) { maxWidth = width; maxHeight = height; return this; }
    public UCrop withOptions(Options options) { this.options = options == null ? new Options() : options; return this; }

    public static Uri getOutput(Intent intent) { return intent == null ? null : intent.getParcelableExtra(EXTRA_OUTPUT_URI); }
    public static Throwable getError(Intent intent) { return intent == null ? null : (Throwable) intent.getSerializableExtra(EXTRA_ERROR); }

    /** Crops at once (no crop screen) and hands the destination to {@code callback} on the main thread; a failure throws. */
    public void start(Activity activity, CropResultCallback callback) {
        CropResultCallbackHolder.getInstance().setCallback(callback);
        // A decode or write failure throws here, whereas uCrop's crop screen returns it to the
        // caller as a result intent carrying EXTRA_ERROR.
        try {
            crop(activity);
        } catch (IOException e) {
            throw new IllegalStateException("crop failed: " + e.getMessage(), e);
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            CropResultCallback cb = CropResultCallbackHolder.getInstance().getCallback();
            if (cb != null) cb.onCropResult(destination);
        });
    }

    private void crop(Activity activity) throws IOException {
        Bitmap src;
        try (InputStream in = activity.getContentResolver().openInputStream(source)) {
            src = in == null ? null : BitmapFactory.decodeStream(in);
        }
        if (src == null) throw new IOException("cannot decode " + source);
        int w = src.getWidth();
        int h = src.getHeight();
        int cw = w;
        int ch = h;
        if (aspectX > 0 && aspectY > 0) {
            float target = aspectX / aspectY;
            if ((float) w / h > target) cw = Math.max(1, Math.round(h * target));
            else ch = Math.max(1, Math.round(w / target));
        }
        // Unlike uCrop, where the user positions the frame, the frame here is always centred: a
        // 4000x3000 source at 1:1 gives cw=3000 and an x offset of (4000-3000)/2=500.
        Bitmap cropped = Bitmap.createBitmap(src, (w - cw) / 2, (h - ch) / 2, cw, ch);
        float scale = 1f;
        if (maxWidth > 0 && cw > maxWidth) scale = Math.min(scale, (float) maxWidth / cw);
        if (maxHeight > 0 && ch > maxHeight) scale = Math.min(scale, (float) maxHeight / ch);
        Bitmap out = scale < 1f
                ? Bitmap.createScaledBitmap(cropped, Math.max(1, Math.round(cw * scale)), Math.max(1, Math.round(ch * scale)), true)
                : cropped;
        try (OutputStream os = activity.getContentResolver().openOutputStream(destination)) {
            if (os == null) throw new IOException("cannot write " + destination);
            out.compress(options.format, options.quality, os);
        }
    }

    public static class Options {
        Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
        int quality = 90;

        public void setCompressionFormat(Bitmap.CompressFormat format) { if (format != null) this.format = format; }
        public void setCompressionQuality(int quality) { this.quality = Math.max(0, Math.min(100, quality)); }
    }
}
