/*
 * Throttles clicks by comparing each one with the time of the last accepted click.
 */
package com.dalvetro.nebulabuds.tool;

import android.annotation.SuppressLint;

public class PZFastClickTool {
    @SuppressLint("StaticFieldLeak")
    private static long lastClickTime;

    public static boolean isFastClick(int delay) {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        // With delay 500, a click accepted at 1000 and a tap at 1300, the tap is fast and the
        // stored time is kept.
        if (0 < timeD && timeD < delay) {
            return true;
        }
        lastClickTime = time;
        return false;
    }
}
