// Stand-in for the Tencent AAI ASR SDK's AAILogger (the SDK is not served here): logs through android.util.Log.
package com.tencent.aai.log;

public final class AAILogger {
    private AAILogger() {
    }

    public static void info(String tag, String message) {
        android.util.Log.i(tag, String.valueOf(message));
    }
}
