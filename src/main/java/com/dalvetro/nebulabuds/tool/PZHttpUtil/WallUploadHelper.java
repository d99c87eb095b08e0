/*
 * Decodes a local image, given as a content or file URI or an absolute path, into a downsampled
 * RGB_565 bitmap. It then shrinks the bitmap so its longest side is at most 1024, encodes it as
 * JPEG and posts it as a multipart form with a signed pass field. Decoding runs on one shared
 * single-thread executor, and the HTTP call is queued on a shared OkHttp client whose callbacks
 * arrive on OkHttp threads. A batch forms a chain in which each item's result starts the next
 * item, so one item is in flight at a time.
 */
package com.dalvetro.nebulabuds.tool.PZHttpUtil;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.dalvetro.nebulabuds.bean.WallPaerBean;
import com.dalvetro.nebulabuds.tool.Utils.Constants;
import com.dalvetro.nebulabuds.tool.Utils.MD5Util;
import com.dalvetro.nebulabuds.tool.Utils.PZInfoUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 上传逻辑：
 * 1) 先把本地文件/Uri 解码 +等比缩放(<=1024) 成 Bitmap
 * 2) POST 到上传接口
 * 3) 表单字段：images(JPEG二进制, wall.jpg), userid, prompt, pass
 */
public class WallUploadHelper {
    /**
     * Both lists hold indexes into the submitted items. They fill in ascending order because items
     * run one after another, and they are the same lists that were filled during the run.
     */
    public interface AllDoneCallback {
        void onAllDone(List<Integer> successIndexes,
                       List<Integer> failedIndexes);
    }

    /**
     * onStart for index 0 fires on the caller's thread and for later items on an EXEC or OkHttp
     * thread; onSuccess and onFailure also come from EXEC or OkHttp threads.
     */
    public interface PerFileCallback {
        void onFailure(int index, String msg);

        void onStart(int index, String src);

        void onSuccess(int index, String resp);
    }


    // === 单例线程池（复用） ===
    private static final ExecutorService EXEC = Executors.newSingleThreadExecutor();
    // OkHttp 单例
    private static final okhttp3.OkHttpClient HTTP;
    static {
        okhttp3.OkHttpClient.Builder builder = new okhttp3.OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(45, TimeUnit.SECONDS)
                .writeTimeout(45, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true);
        HTTP = builder.build();
    }
    /**
     * Runs the decode and upload on the calling thread with no executor hop; uploadImage is the
     * path that queues this work on EXEC.
     */
    public static void runUploadImage(Context ctx, String src, PZHttpCallBack cb, String  account) {
            uploadImageTask(ctx, src, cb, account);
    }
    public static void mapFail(PZHttpCallBack cb, String msg) {
        failCallback(cb, msg);
    }
    private static void failCallback(PZHttpCallBack cb, String msg) {
        if (cb != null) cb.fail(msg);
    }

    /** 单张上传：在 EXEC 线程解码并上传 */
    public static void uploadImage(Context ctx, String src, String prompt, PZHttpCallBack cb) {
        // An empty or null source fails at once on the caller's thread without touching EXEC.
        if (TextUtils.isEmpty(src)) {
            failCallback(cb, "empty src");
            return;
        }
        // The prompt argument is passed on as account and then as userId down to doUploadBitmap,
        // where it fills the prompt form field and is part of the signed string.
        EXEC.execute(() -> runUploadImage(ctx, src, cb, prompt));
    }


    // ====== 内部：真正执行上传（后台线程） ======
    private static void uploadImageTask(Context ctx, String src,
                                        PZHttpCallBack cb,
                                        String userId) {
        try {
            // 1) 解码+等比缩放（最长边 1024，避免超大图）
            Bitmap bmp = decodeToBitmap(ctx.getApplicationContext(), src, 1024, 1024);
            // Null covers an empty source, an http address, a relative path, a missing file or an
            // undecodable image.
            if (bmp == null) { mapFail(cb, "decode=null"); return; }
            // 2) 真正上传
            doUploadBitmap(bmp, userId, cb);
        } catch (Exception e) {
            mapFail(cb, String.valueOf(e));
        }
    }
    
    /** 批量顺序上传：EXEC 线程串行 */
    public static void uploadAllImages(Context ctx,
                                       List<WallPaerBean> items,
                                       String userId,
                                       PerFileCallback perFile,
                                       AllDoneCallback allDone) {
        // A null or empty list completes at once on the caller's thread with two fresh empty
        // lists, and perFile is never called.
        if (items == null || items.isEmpty()) {
            if (allDone != null) allDone.onAllDone(new ArrayList<>(), new ArrayList<>());
            return;
        }
        final ArrayList<Integer> ok  = new ArrayList<>();
        final ArrayList<Integer> bad = new ArrayList<>();

        // 把“递归链”放到单线程池(EXEC)里执行
        uploadNext(ctx.getApplicationContext(), items, userId, 0, perFile, ok, bad, allDone);
    }

    /* ================= 内部实现 ================= */

    /** 串行上传链：在 EXEC 后台线程里逐个处理，完成回调后再回到 EXEC 继续下一个 */
    private static void uploadNext(Context ctx,
                                   List<WallPaerBean> items,
                                   String userId,
                                   int index,
                                   PerFileCallback perFile,
                                   List<Integer> ok,
                                   List<Integer> bad,
                                   AllDoneCallback allDone) {
        // The last item's completion reaches this branch, so onAllDone runs on EXEC after a decode
        // failure or on an OkHttp thread after an HTTP result.
        if (index >= items.size()) {
            if (allDone != null) allDone.onAllDone(ok, bad);
            return;
        }

        final WallPaerBean item = items.get(index);
        // A null bean or null URL becomes an empty string, which decodeToBitmap turns into a
        // decode failure for that index.
        final String src = safeGetSource(item);

        if (perFile != null) perFile.onStart(index, src);

        EXEC.execute(() -> {
            try {
                // 1) 在 EXEC 线程解码，准备好 Bitmap
                Bitmap bmp = decodeToBitmap(ctx, src, 1024, 1024);
                if (bmp == null) {
                    if (perFile != null) perFile.onFailure(index, "decode=null");
                    bad.add(index);
                    // 直接继续下一张（仍在 EXEC 中）
                    uploadNext(ctx, items, userId, index + 1, perFile, ok, bad, allDone);
                    return;
                }
                    // 2) 真正上传
                doUploadBitmap(bmp, userId, new PZHttpCallBack() {
                        @Override public void success(String resp) {
                            if (perFile != null) perFile.onSuccess(index, resp);
                            ok.add(index);
                            // 回到 EXEC 顺延下一张
                            uploadNext(ctx, items, userId, index + 1, perFile, ok, bad, allDone);
                        }
                        @Override public void fail(String msg) {
                            if (perFile != null) perFile.onFailure(index, msg);
                            bad.add(index);
                            uploadNext(ctx, items, userId, index + 1, perFile, ok, bad, allDone);
                        }
                    });
            } catch (Exception e) {
                if (perFile != null) perFile.onFailure(index, String.valueOf(e));
                bad.add(index);
                uploadNext(ctx, items, userId, index + 1, perFile, ok, bad, allDone);
            }
        });
    }
    private static String safeGetSource(WallPaerBean it) {
        if (it == null) return "";
        String s = it.getUrl();
        return s != null ? s : "";
    }
    // ====== 图片解码（Uri/路径/本地可读）======
  
    private static int calcInSampleSize(BitmapFactory.Options opts, int reqW, int reqH) {
        final int h = opts.outHeight, w = opts.outWidth;
        int size = 1;
        // Both sides must stay large: for 8000x500 the short side already fails, so size stays 1,
        // the full 8000-wide image is decoded, and doUploadBitmap shrinks it later.
        if (h > reqH || w > reqW) {
            final int hHalf = h / 2, wHalf = w / 2;
            while ((hHalf / size) >= reqH && (wHalf / size) >= reqW) size <<= 1;
        }
        return size;
    }

    /**
     * Chooses a decoder by prefix; http addresses, relative paths and any thrown exception all
     * return null, so callers see a single failure signal.
     */
    private static Bitmap decodeToBitmap(Context ctx, String uriOrPath, int maxW, int maxH) {
        try {
            if (TextUtils.isEmpty(uriOrPath)) return null;
            if (uriOrPath.startsWith("content://") || uriOrPath.startsWith("file://")) {
                Uri uri = Uri.parse(uriOrPath);
                return decodeFromUri(ctx, uri, maxW, maxH);
            } else if (uriOrPath.startsWith("/")) {
                return decodeFromFile(uriOrPath, maxW, maxH);
            } else if (uriOrPath.startsWith("http")) {
                // 远程地址不解码
                return null;
            }
        } catch (Exception ignored) {}
        return null;
    }
    /** 解码本地文件路径（先测边界，再按 inSampleSize 解码） */
    private static Bitmap decodeFromFile(String path, int maxW, int maxH) {
        File f = new File(path);
        if (!f.exists()) return null;

        final BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        // A file that is not an image leaves the bounds at -1, which gives sample size 1, and the
        // second decode then returns null.
        BitmapFactory.decodeFile(path, bounds);

        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inSampleSize = calcInSampleSize(bounds, maxW, maxH);
        opts.inPreferredConfig = Bitmap.Config.RGB_565;
        opts.inJustDecodeBounds = false;

        Bitmap bmp = BitmapFactory.decodeFile(path, opts);
        return bmp;
    }
    
    private static Bitmap decodeFromUri(Context ctx, Uri uri, int maxW, int maxH) throws Exception {
        final android.graphics.BitmapFactory.Options bounds = new android.graphics.BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        // The stream is opened twice because the bounds pass consumes the first one. Both streams
        // close through try-with-resources, and any exception reaches decodeToBitmap's catch.
        try (InputStream is = ctx.getContentResolver().openInputStream(uri)) {
            android.graphics.BitmapFactory.decodeStream(is, null, bounds);
        }
        final android.graphics.BitmapFactory.Options opts = new android.graphics.BitmapFactory.Options();
        opts.inSampleSize = calcInSampleSize(bounds, maxW, maxH);
        opts.inPreferredConfig = android.graphics.Bitmap.Config.RGB_565;
        opts.inJustDecodeBounds = false;
        try (InputStream is2 = ctx.getContentResolver().openInputStream(uri)) {
            return android.graphics.BitmapFactory.decodeStream(is2, null, opts);
        }
    }
    
    // ====== 真正上传（pass 为 MD5 签名）======
    private static void doUploadBitmap(@NonNull Bitmap sourceBitmap,
                                      String userId,
                                      @NonNull PZHttpCallBack cb) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        Bitmap scaled = null;
        try {
            int w = sourceBitmap.getWidth();
            int h = sourceBitmap.getHeight();
            int maxSide = Math.max(w, h);
            int target = 1024;
            // Scale is capped at 1 so images are never enlarged: 2000x1500 gives 1024 / 2000 =
            // 0.512 and so 1024x768, while 800x600 keeps its size.
            float scale = (float) target / (float) maxSide;
            if (scale > 1f) scale = 1f;

            // The floor of 1 keeps extreme strips from rounding to a zero width or height, which
            // createScaledBitmap rejects.
            int nw = Math.max(1, Math.round(w * scale));
            int nh = Math.max(1, Math.round(h * scale));
            // Reusing sourceBitmap when no resize is needed also keeps the finally block from
            // recycling the caller's bitmap.
            scaled = (nw == w && nh == h) ? sourceBitmap : Bitmap.createScaledBitmap(sourceBitmap, nw, nh, true);
            scaled.compress(Bitmap.CompressFormat.JPEG, 90, baos);
            byte[] imageBytes = baos.toByteArray();
            
            // The stored account id, defaulting to an empty string, is sent as the userid field,
            // while the userId parameter fills the prompt field.
            String accountId = PZInfoUtils.getInstance().getInfo(Constants.User_ID,"");
            // The pass is the seven characters at positions 2 to 8 of the digest of accountId
            // followed by userId. A digest shorter than nine characters throws here, and the catch
            // below turns that into a failure.
            String signKey = MD5Util.getInstance().encrypt(accountId+userId).substring(2,9);
                MediaType IMAGE_JPEG = MediaType.parse("image/jpeg");
                RequestBody fileBody = RequestBody.create(IMAGE_JPEG, imageBytes);
                MultipartBody mp = new MultipartBody.Builder()
                        .setType(MultipartBody.FORM)
                        .addFormDataPart("images", "wall.jpg", fileBody)
                        .addFormDataPart("userid", accountId)
                        .addFormDataPart("prompt", userId)
                        .addFormDataPart("pass", signKey)
                        .build();
                
                Request req = new Request.Builder()
                        .url("https://upload.example/api/bananaImage/")
                        .post(mp)
                        .build();
                
                // enqueue returns at once, so the finally block runs while the call is still
                // pending; the request body holds imageBytes, an array separate from baos.
                HTTP.newCall(req).enqueue(new Callback() {
                    @Override public void onFailure(@NonNull Call call, @NonNull IOException e) {
                        mapFail(cb, e.toString());
                    }
                    @Override
                    public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                        final String bodyStr;
                        try {
                            bodyStr = response.body()!=null?response.body().string():"";
                        } catch (IOException e) {
                            mapFail(cb, e.toString());
                            return;
                        }
                        // A non-2xx status passes the raw body to fail, so a failure message may
                        // be server text as well as exception text.
                        if (response.isSuccessful()) {
                            cb.success(bodyStr);
                        } else {
                            cb.fail(bodyStr);
                        }
                    }
                });
        } catch (Exception ex) {
            mapFail(cb, ex.toString());
        } finally {
            try { baos.close(); } catch (IOException ignored) {}
            // Only the intermediate scaled copy is recycled; sourceBitmap is left to its owner.
            if (scaled != null && scaled != sourceBitmap && !scaled.isRecycled()) {
                scaled.recycle();
            }
        }
    }


}
