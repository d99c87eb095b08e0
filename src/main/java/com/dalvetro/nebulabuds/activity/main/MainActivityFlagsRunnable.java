/*
 * Runnable that hands the activity and a shared boolean array to one of two MainActivity routines,
 * chosen by kind.
 */
package com.dalvetro.nebulabuds.activity.main;

public final class MainActivityFlagsRunnable implements Runnable {
    public final int kind;
    public final MainActivity activity;
    /**
     * The array is passed on, not copied, so values the routine writes into it are seen by whoever
     * holds the same array.
     */
    public final boolean[] flags;

    public MainActivityFlagsRunnable(MainActivity activity, boolean[] flags, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.flags = flags;
    }

    @Override
    public final void run() {
        // kind 0 runs the no-data timeout; any other kind runs the socket read loop.
        switch (kind) {
            case 0:
                MainActivity.runDataReadThreadFor(activity, flags);
                break;
            default:
                MainActivity.runDataReadLoopFor(activity, flags);
                break;
        }
    }
}
