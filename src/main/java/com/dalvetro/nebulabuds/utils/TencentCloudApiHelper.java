/*
 * Signs and sends one TRTC cloud API call with TC3-HMAC-SHA256. requestAsync queues the work on a
 * single background thread. request builds the canonical request, the string to sign and the
 * date-scoped signing key, posts the JSON payload with the X-TC headers, and returns the reply
 * body. Whatever request returns or throws is handed to the main looper. There, postSuccess or
 * postFailure goes through notifySuccess or notifyFailure to the callback, together with the
 * caller's tag.
 */
package com.dalvetro.nebulabuds.utils;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 腾讯云 API 3.0 请求: signs one TRTC action (TC3-HMAC-SHA256) and posts its JSON body on a worker
 * thread. The reply body, or the failure, reaches the callback on the main thread together with
 * the caller's request tag.
 */
public class TencentCloudApiHelper {
    private static final String SERVICE = "trtc";
    private static final String HOST = "trtc.tencentcloudapi.com";
    private static final String ALGORITHM = "TC3-HMAC-SHA256";
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final OkHttpClient client = new OkHttpClient();
    /**
     * With one thread, requests run one at a time, in the order they were queued.
     */
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public interface RequestCallback {
        void onSuccess(String requestTag, String result);

        void onFailure(String requestTag, Exception exception);
    }

    public static void requestAsync(String secretId, String secretKey, String version, String action,
                                    String payload, String region, String token, String requestTag,
                                    RequestCallback callback) {
        // A null action or payload throws inside request and comes back through onFailure, just
        // like network errors.
        executor.execute(() -> {
            try {
                String result = request(secretId, secretKey, version, action, payload, region, token);
                mainHandler.post(() -> postSuccess(callback, requestTag, result));
            } catch (Exception e) {
                mainHandler.post(() -> postFailure(callback, requestTag, e));
            }
        });
    }

    public static void postSuccess(RequestCallback callback, String requestTag, String result) {
        notifySuccess(callback, requestTag, result);
    }

    public static void postFailure(RequestCallback callback, String requestTag, Exception exception) {
        notifyFailure(callback, requestTag, exception);
    }

    /**
     * A null callback drops the result silently, on success and on failure alike.
     */
    public static void notifySuccess(RequestCallback callback, String requestTag, String result) {
        if (callback != null) callback.onSuccess(requestTag, result);
    }

    public static void notifyFailure(RequestCallback callback, String requestTag, Exception exception) {
        if (callback != null) callback.onFailure(requestTag, exception);
    }

    private static String request(String secretId, String secretKey, String version, String action,
                                  String payload, String region, String token) throws Exception {
        // Both values come from one instant: whole seconds, and that instant's UTC day. The
        // credential scope's date must be the UTC day of X-TC-Timestamp.
        long timestamp = System.currentTimeMillis() / 1000;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        String date = sdf.format(new Date(timestamp * 1000));

        // 1. 规范请求串
        String contentType = "application/json; charset=utf-8";
        // The action is lowercased here but sent as given in the X-TC-Action header. The names and
        // values in this string must match the headers actually posted, in the order signedHeaders
        // lists them.
        String canonicalHeaders = "content-type:" + contentType + "\n" + "host:" + HOST + "\n"
                + "x-tc-action:" + action.toLowerCase(Locale.US) + "\n";
        String signedHeaders = "content-type;host;x-tc-action";
        // The parts are the method, the path "/", an empty query string, the headers, and the hash
        // of the exact payload string that is posted below.
        String canonicalRequest = "POST\n/\n\n" + canonicalHeaders + "\n" + signedHeaders + "\n" + sha256Hex(payload);

        // 2. 待签名字符串
        String credentialScope = date + "/" + SERVICE + "/tc3_request";
        String stringToSign = ALGORITHM + "\n" + timestamp + "\n" + credentialScope + "\n" + sha256Hex(canonicalRequest);

        // 3. 签名
        byte[] secretDate = hmac256(("TC3" + secretKey).getBytes(StandardCharsets.UTF_8), date);
        // The signing key is a chain of HMACs over the date, then the service, then "tc3_request".
        // The first HMAC is keyed with "TC3" plus the secret key.
        byte[] secretService = hmac256(secretDate, SERVICE);
        byte[] secretSigning = hmac256(secretService, "tc3_request");
        String signature = toHex(hmac256(secretSigning, stringToSign));

        // 4. Authorization
        String authorization = ALGORITHM + " Credential=" + secretId + "/" + credentialScope
                + ", SignedHeaders=" + signedHeaders + ", Signature=" + signature;

        Request.Builder builder = new Request.Builder()
                .url("https://" + HOST + "/")
                .post(RequestBody.create(payload, JSON))
                .header("Authorization", authorization)
                .header("Content-Type", contentType)
                .header("Host", HOST)
                .header("X-TC-Action", action)
                .header("X-TC-Timestamp", String.valueOf(timestamp))
                .header("X-TC-Version", version)
                .header("X-TC-Region", region);
        // X-TC-Token is added only when token is neither null nor empty.
        if (!TextUtils.isEmpty(token)) {
            builder.header("X-TC-Token", token);
        }
        // The status code is not checked. An error reply's body is returned and reaches onSuccess,
        // and only exceptions reach onFailure. A missing body gives "". The try-with-resources
        // block closes the response.
        try (Response response = client.newCall(builder.build()).execute()) {
            return response.body() != null ? response.body().string() : "";
        }
    }

    private static byte[] hmac256(byte[] key, String msg) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(key, "HmacSHA256"));
        return mac.doFinal(msg.getBytes(StandardCharsets.UTF_8));
    }

    private static String sha256Hex(String s) throws Exception {
        MessageDigest md = MessageDigest.getInstance("SHA-256");
        return toHex(md.digest(s.getBytes(StandardCharsets.UTF_8)));
    }

    private static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        // %02x pads each byte to two hex digits and prints negative bytes as their unsigned value:
        // 10 gives "0a" and -1 gives "ff". A 32-byte SHA-256 result therefore becomes 64
        // characters.
        for (byte b : bytes) sb.append(String.format("%02x", b));
        return sb.toString();
    }
}
