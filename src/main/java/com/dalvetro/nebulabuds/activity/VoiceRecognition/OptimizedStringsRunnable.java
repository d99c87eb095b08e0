/*
 * Holds three strings for a SimultaneousOptimizedActivity. run() hands all of them, in constructor
 * order, to updateResult when mode is 0 and to appendResult otherwise.
 */
package com.dalvetro.nebulabuds.activity.VoiceRecognition;

public final class OptimizedStringsRunnable implements Runnable {
    public final int mode;

    public final SimultaneousOptimizedActivity activity;
    public final String first;
    public final String second;
    public final String third;

    public OptimizedStringsRunnable(SimultaneousOptimizedActivity simultaneousOptimizedActivity, String str, String str2, String str3, int mode) {
        this.mode = mode;
        this.activity = simultaneousOptimizedActivity;
        this.first = str;
        this.second = str2;
        this.third = str3;
    }

    @Override
    public final void run() {
        // The strings are forwarded as given, so null or empty values reach the activity methods
        // without any check.
        switch (mode) {
            case 0:
                SimultaneousOptimizedActivity.updateResult(activity, first, second, third);
                break;
            default:
                SimultaneousOptimizedActivity.appendResult(activity, first, second, third);
                break;
        }
    }
}
