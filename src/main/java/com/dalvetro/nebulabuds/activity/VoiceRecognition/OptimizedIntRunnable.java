/*
 * Binds a SimultaneousOptimizedActivity and an int so that run() can later pass that int to one of
 * three static methods. The mode, set at construction, picks which one.
 */
package com.dalvetro.nebulabuds.activity.VoiceRecognition;

public final class OptimizedIntRunnable implements Runnable {
    public final int mode;

    public final SimultaneousOptimizedActivity activity;
    public final int index;

    public OptimizedIntRunnable(SimultaneousOptimizedActivity simultaneousOptimizedActivity, int i, int mode) {
        this.mode = mode;
        this.activity = simultaneousOptimizedActivity;
        this.index = i;
    }

    @Override
    public final void run() {
        // Mode 0 calls handleIndex, mode 1 calls updateIndex, and any other value, such as 2 or
        // -1, calls scrollToIndex.
        switch (mode) {
            case 0:
                SimultaneousOptimizedActivity.handleIndex(activity, index);
                break;
            case 1:
                SimultaneousOptimizedActivity.updateIndex(activity, index);
                break;
            default:
                SimultaneousOptimizedActivity.scrollToIndex(activity, index);
                break;
        }
    }
}
