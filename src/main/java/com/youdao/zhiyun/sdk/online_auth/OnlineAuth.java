/*
 * Loads the yauth native library when the class initializes, declares native entry points for
 * fingerprint hashing, device activation, signing and parameter encryption, and maps negative
 * error codes to Chinese messages. getErrorMessage resolves a code against that table. The nested
 * OnlineAuthError exception builds its code and message either from a numeric code or from a
 * "code|message" string, optionally prefixed with a product id.
 */
package com.youdao.zhiyun.sdk.online_auth;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

public class OnlineAuth {

    public static final Map<Integer, String> errorMessages;

    static {
        // A failed library load is caught here, so class initialization still completes and the
        // error table below is still built.
        try{
            System.loadLibrary("yauth");
        }catch (NoSuchMethodError e) {
            e.getMessage();
        } catch (Error de) {
            de.printStackTrace();
            de.toString();
        }

        // Ten codes from -1 to -10; getErrorMessage also uses -1 as the fallback for any unknown
        // code.
        errorMessages = new HashMap<Integer, String>() {
            {
                put(-1,     "内部错误");
                put(-2,     "TTS so文件未成功加载");
                put(-3,     "未授权");
                put(-4,     "授权已过期");
                put(-5,     "本设备激活次数已达到上限");
                put(-6,     "总激活次数已达到上限");
                put(-7,     "请求鉴权服务超时");
                put(-8,     "请求鉴权服务返回错误");
                put(-9,     "参数非法");
                put(-10,    "native层异常");
            }
        };
    }

    private static final ReentrantLock lock = new ReentrantLock();

    public static native String nativeFingerPrintHash(Context context, int debug_msg);


    private static native void nativeActivateByDevice(final Context context, final String authServer, final String appKey, int productId, final String appSecret,
            final String userId, final String deviceId);

    private static native String nativeSign(final Context context,
                                                    final String authServer,
                                                    final String appKey,
                                                    final String nonce,
                                                    final String tt,
                                                    final String productId,
                                                    final String ajx,
                                                    final String appSecret,
                                                    final int errCode,
                                                    final boolean debugMode);

    private static native String nativeEncryptParam(final Context context,
                                                            final String cloudURL,
                                                            final String productId,
                                                            final boolean needResourceParam,
                                                            final int errCode,
                                                            final String appSecret);


    /**
     * Zero is handled before the lookup because the table has no entry for it. Any other missing
     * code, such as -42, is replaced by -1, so the internal-error text is returned.
     */
    public static final String getErrorMessage(int errcode) {
        if (errcode == 0) {
            return "成功";
        }
        if (!errorMessages.containsKey(errcode)) {
            errcode = -1;
        }
        return errorMessages.get(errcode);
    }

    /**
     * OnlineAuthError异常类，包含错误码和错误信息
     */
    public static class OnlineAuthError extends Exception  {
        /**
         * Code and message are kept here rather than passed to the Exception constructor, which is
         * why getMessage below is overridden to return them.
         */
        protected int code;
        protected String message;

        public OnlineAuthError(int errcode) {
            String error = getErrorMessage(errcode);
            this.code = errcode;
            this.message = error;
        }

        /**
         * A null or empty error falls back to the table text, and a non-null prefix is prepended.
         * For example, prefix "12" with code -4 gives "productId 12: " followed by the
         * expired-authorization text.
         */
        public OnlineAuthError(String prefix, int errcode, String error) {
            this.code = errcode;
            if (TextUtils.isEmpty(error)) {
                error = getErrorMessage(errcode);
            }
            String message = error;
            if (prefix != null) {
                message = "productId " + prefix + ": " + message;
            }
            this.message = message;
        }

        /**
         * examples:
         *      -60001|an error message
         *      -60001
         */
        public OnlineAuthError (String msg) {
            // These defaults are kept if parsing fails: code -1 and the raw string as the message.
            // If msg itself is null, the message is null.
            int intCode = -1;
            String message = msg;
            try {
                String[] parts = msg.split("\\|");
                intCode = Integer.parseInt(parts[0]);
                // Removes every segment that ends in a pipe, so "-60001|an error message" yields
                // "an error message". A string without a pipe, such as "-60001", is kept whole as
                // the message.
                message = msg.replaceAll("[^|]*\\|", "");
                // Only an empty remainder, as with "-3|", triggers the table lookup, which gives
                // the unauthorized text for -3.
                if (TextUtils.isEmpty(message) && errorMessages.containsKey(intCode)) {
                    message = errorMessages.get(intCode);
                }
            } catch (Exception e) {
            }
            this.code = intCode;
            this.message = message;

        }

        public OnlineAuthError(int productId, int errcode) {
            String error = getErrorMessage(errcode);
            this.code = errcode;
            String message = error;
            // A negative productId, such as -1, leaves out the prefix; zero and positive ids are
            // shown.
            if (productId >= 0) {
                message = "productId " + productId + ": " + message;
            }
            this.message = message;
        }

        public int getCode() {
            return code;
        }

        @Override
        public String getMessage() {
            return message;
        }
    }
}
