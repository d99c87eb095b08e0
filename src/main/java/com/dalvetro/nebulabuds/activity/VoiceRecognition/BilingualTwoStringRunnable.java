/*
 * Holds an activity, two strings and an int so that a later run() can pass them unchanged to one
 * of two static methods of asBilingSimultaneousActivity.
 */
package com.dalvetro.nebulabuds.activity.VoiceRecognition;

public final class BilingualTwoStringRunnable implements Runnable {
    public final int mode;

    public final asBilingSimultaneousActivity activity;
    public final String first;
    public final String second;
    public final int count;

    public BilingualTwoStringRunnable(asBilingSimultaneousActivity activity, String str, String str2, int i, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.first = str;
        this.second = str2;
        this.count = i;
    }

    @Override
    public final void run() {
        // Mode 0 goes to addMessage. Any other mode, for example 1, goes to updateMessage with the
        // same three values in the same order.
        switch (mode) {
            case 0:
                asBilingSimultaneousActivity.addMessage(activity, first, second, count);
                break;
            default:
                asBilingSimultaneousActivity.updateMessage(activity, first, second, count);
                break;
        }
    }
}
