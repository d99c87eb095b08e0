/*
 * Loads the huwen_jni native library when the class is first initialized, so the native methods
 * below are bound before any call; each returns an int computed by that library.
 */
package com.callenia.audiojni;

public class HWJni {
    static {
        System.loadLibrary("huwen_jni");
    }

    public static HWJni instance;

    public native int CalleNiaWakeupInit();

    public native int CalleNiaWakeupResult(short[] nSamples);

    public native int CalleNiaWakeupSetWakeupNo(int wakeupno);

    public native int CalleNiaWakeupDestroy();

}
