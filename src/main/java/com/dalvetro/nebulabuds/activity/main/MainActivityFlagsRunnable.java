package com.dalvetro.nebulabuds.activity.main;

public final class MainActivityFlagsRunnable implements Runnable {
    public final int kind;
    public final MainActivity activity;
    /**
     * The array is stored as given, so writes made through it by the called task are visible to
     * whoever built this runnable.
     */
    public final boolean[] flags;

    public MainActivityFlagsRunnable(MainActivity activity, boolean[] flags, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.flags = flags;
    }

    @Override
    public final void run() {
        // kind 0 starts the read thread; any other kind handles its result.
        switch (kind) {
            case 0:
                MainActivity.runDataReadThreadFor(activity, flags);
                break;
            default:
                MainActivity.invokeStartDataReadThreadResult(activity, flags);
                break;
        }
    }
}
