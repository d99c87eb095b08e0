/*
 * Builds multipart POST requests that carry optional text fields plus one file part per image, and
 * sends them asynchronously through one shared OkHttp client to a URL the caller gives. Images
 * arrive either as ready-made byte arrays, typed by their leading bytes, or as content Uris. Uris
 * are decoded, downscaled so the longer edge is at most 1024 and re-encoded as JPEG on the calling
 * thread before the request is queued. Input errors, build errors, network errors and non-2xx
 * replies all go to HttpCb.onFailure, and a null callback is accepted everywhere.
 */
package com.dalvetro.nebulabuds.tool.PZHttpUtil;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class MultiImageUploader {

    private static final MediaType MEDIA_JPEG = MediaType.parse("image/jpeg");
    private static final MediaType MEDIA_PNG = MediaType.parse("image/png");

    /**
     * A single client shared by all uploads, so OkHttp can pool its connections. It uses a
     * 30-second connect timeout, 60-second write and read timeouts for large bodies, and retries
     * failed connections.
     */
    private static final OkHttpClient CLIENT;

    static {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(30, TimeUnit.SECONDS);
        builder.writeTimeout(60, TimeUnit.SECONDS);
        builder.readTimeout(60, TimeUnit.SECONDS);
        builder.retryOnConnectionFailure(true);
        CLIENT = builder.build();
    }

    /**
     * Network outcomes arrive on an OkHttp worker thread, while input and request-building
     * failures are reported synchronously on the caller's thread.
     */
    public interface HttpCb {
        void onSuccess(String response);

        void onFailure(String error);
    }

    public static void reportFailure(final HttpCb cb, final String msg) {
        safeFail(cb, msg);
    }

    private static void safeFail(HttpCb cb, String msg) {
        // A null callback drops the message, and a null message is passed on as "unknown".
        if (cb != null) cb.onFailure(msg == null ? "unknown" : msg);
    }

    /**
     * 上传（以已压缩好的 byte[] 作为输入）
     * @param params 申明：key/value 一定要传递，如为空，可传递null也可空一对 key value
     * @param images 申明：imageBytesList 一定要传递
     * @param fieldKey 申明：fileParamName  图片字段key,
     *  不传时默认为"images"
     * @param url 申明：上传地址
     * @param cb 回调，不需要回调可传 null
     */
    public static void uploadImagesWithBytes(
            Map<String, String> params,
            List<byte[]> images,
            String fieldKey,
            String url,
            HttpCb cb
    ) {
        // A null or empty list fails before any request is built. A list whose entries are all
        // null or empty passes this check but adds no file part.
        if (images == null || images.isEmpty()) {
            safeFail(cb, "图片数组为空");
            return;
        }
        if (TextUtils.isEmpty(fieldKey)) fieldKey = "images";

        try {
            MultipartBody.Builder bb = new MultipartBody.Builder();
            bb.setType(MultipartBody.FORM);

            if (params != null) {
                for (Map.Entry<String, String> en : params.entrySet()) {
                    // A null value is sent as an empty string, while a null key becomes the text
                    // "null" through String.valueOf.
                    bb.addFormDataPart(String.valueOf(en.getKey()), en.getValue() == null ? "" : String.valueOf(en.getValue()));
                }
            }

            int idx = 0;
            for (byte[] img : images) {
                // Skipped entries do not advance idx, so file names stay numbered 0, 1, 2 over the
                // images actually added; the timestamp is read again for each image.
                if (img == null || img.length == 0) continue;
                // PNG type and extension are chosen only when looksLikePng matches, and any other
                // data, image or not, is labelled JPEG.
                MediaType mt = looksLikePng(img) ? MEDIA_PNG : MEDIA_JPEG;
                String ext = looksLikePng(img) ? "png" : "jpg";
                String filename = "image_" + System.currentTimeMillis() + "_" + (idx++) + "." + ext;

                RequestBody fileBody = RequestBody.create(mt, img);
                bb.addFormDataPart(fieldKey, filename, fileBody);
            }

            // build throws when no part at all was added, for example with null params and only
            // empty images. That exception, like one from a malformed url, is caught below and
            // reported through onFailure.
            MultipartBody rb = bb.build();
            Request.Builder reqBuilder = new Request.Builder();
            reqBuilder.url(url);
            reqBuilder.post(rb);
            Request req = reqBuilder.build();
            send(req, cb);
        } catch (Exception e) {
            safeFail(cb, e.toString());
        }
    }

    /**
     * 上传：从 uri 地址列表上传多张照片（压缩图片到1024*1024）
     * @param params 申明：key/value 一定要传递，如为空，可传递null也可空一对 key value
     * @param imageUris 申明：imageUriList 一定要传递
     * @param fieldKey 申明：fileParamName  图片字段key,
     *  不传时默认为"images"
     * @param url 申明：上传地址
     * @param cb 回调，不需要回调可传 null
     */
    public static void uploadImagesWithUris(
            Context ctx,
            Map<String, String> params,
            List<Uri> imageUris,
            String fieldKey,
            String url,
            HttpCb cb
    ) {
        if (imageUris == null || imageUris.isEmpty()) {
            safeFail(cb, "图片数组为空");
            return;
        }
        if (TextUtils.isEmpty(fieldKey)) fieldKey = "images";

        try {
            MultipartBody.Builder bb = new MultipartBody.Builder();
            bb.setType(MultipartBody.FORM);

            if (params != null) {
                for (Map.Entry<String, String> en : params.entrySet()) {
                    bb.addFormDataPart(String.valueOf(en.getKey()), en.getValue() == null ? "" : String.valueOf(en.getValue()));
                }
            }

            int idx = 0;
            for (Uri u : imageUris) {
                // A Uri that cannot be opened or decoded yields null and is skipped silently, and
                // it does not advance idx.
                byte[] jpg = decodeUriToJpegBytes(ctx, u, 1024);
                if (jpg == null) { Objects.toString(u); continue; }
                String filename = "image_" + System.currentTimeMillis() + "_" + (idx++) + ".jpg";
                RequestBody fileBody = RequestBody.create(MEDIA_JPEG, jpg);
                bb.addFormDataPart(fieldKey, filename, fileBody);
            }

            MultipartBody rb = bb.build();
            Request.Builder reqBuilder = new Request.Builder();
            reqBuilder.url(url);
            reqBuilder.post(rb);
            Request req = reqBuilder.build();
            send(req, cb);
        } catch (Exception e) {
            safeFail(cb, e.toString());
        }
    }

    private static boolean looksLikePng(byte[] b) {
        return b != null && b.length >= 8 &&
                (b[0] & 0xFF) == 0x89 &&
                (b[1] & 0xFF) == 0x50 &&
                (b[2] & 0xFF) == 0x4E &&
                (b[3] & 0xFF) == 0x47;
    }

    private static void send(Request req, HttpCb cb) {
        CLIENT.newCall(req).enqueue(new Callback() {
            @Override public void onFailure(@NonNull Call call, @NonNull IOException e) {
                reportFailure(cb, e.toString());
            }
            @Override public void onResponse(@NonNull Call call, @NonNull Response res) throws IOException {
                String body;
                try {
                    // The body is read before the status check so that error replies can hand
                    // their text to onFailure; a missing body counts as an empty string.
                    body = res.body() != null ? res.body().string() : "";
                } catch (IOException e) {
                    reportFailure(cb, e.toString());
                    return;
                }
                if (res.isSuccessful()) {
                    if (cb != null) cb.onSuccess(body);
                } else {
                    reportFailure(cb, body);
                }
            }
        });
    }

    // ===== 工具：从 Uri 解码 + 等比缩放 + JPEG 压缩 =====
    private static byte[] decodeUriToJpegBytes(Context ctx, Uri uri, int maxEdge) {
        // Any exception while opening, decoding or compressing returns null, so callers see either
        // JPEG bytes or null.
        if (uri == null) return null;

        BitmapFactory.Options opt = new BitmapFactory.Options();
        Bitmap bmp = null, out = null;
        ByteArrayOutputStream bos = null;
        try {
            // 1) 仅解码 bounds
            try (InputStream in = ctx.getContentResolver().openInputStream(uri)) {
                opt.inJustDecodeBounds = true;
                // With inJustDecodeBounds set, only outWidth and outHeight are filled and no
                // pixels are allocated.
                BitmapFactory.decodeStream(in, null, opt);
            }

            // 2) 真正解码
            opt.inSampleSize = calcInSampleSize(opt, maxEdge, maxEdge);
            opt.inPreferredConfig = Bitmap.Config.RGB_565;
            opt.inJustDecodeBounds = false;

            // A second stream is needed because the bounds pass has already consumed the first.
            try (InputStream in = ctx.getContentResolver().openInputStream(uri)) {
                bmp = BitmapFactory.decodeStream(in, null, opt);
                if (bmp == null) return null;
            }

            // 3) 等比缩放到 maxEdge 以内
            int w = bmp.getWidth();
            int h = bmp.getHeight();
            // Continuing the example, scale is 1024 / 2000 = 0.512, which gives 1024 by 768. An
            // image already within maxEdge keeps scale 1 and is not copied.
            float scale = Math.min(1f, maxEdge / (float) Math.max(w, h));
            out = bmp;
            if (scale < 1f) {
                int nw = Math.max(1, Math.round(w * scale));
                int nh = Math.max(1, Math.round(h * scale));
                out = Bitmap.createScaledBitmap(bmp, nw, nh, true);
            }

            // 4) 压成 JPEG
            bos = new ByteArrayOutputStream();
            out.compress(Bitmap.CompressFormat.JPEG, 90, bos);
            byte[] jpg = bos.toByteArray();
            return jpg;

        } catch (Exception e) {
            return null;
        } finally {
            // 5) 清理中间对象
            if (bos != null) { try { bos.close(); } catch (IOException ignore) {} }
            // The out != bmp test stops one bitmap from being recycled twice when no scaling
            // happened. The returned byte array does not depend on either bitmap.
            if (out != null && out != bmp && !out.isRecycled()) out.recycle();
            if (bmp != null && !bmp.isRecycled()) bmp.recycle();
        }
    }

    private static int calcInSampleSize(BitmapFactory.Options opt, int reqW, int reqH) {
        int h = opt.outHeight, w = opt.outWidth, sample = 1;
        if (h > reqH || w > reqW) {
            int halfH = h / 2, halfW = w / 2;
            while ((halfH / sample) >= reqH && (halfW / sample) >= reqW) sample <<= 1;
        }
        return sample;
    }
}
