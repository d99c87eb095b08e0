/*
 * Runnable that passes a String to one of three MainActivity handlers by kind: 0
 * invokeCroppedImageResultTask, 1 invokeHandleProcessedBleBitmap, and any other value
 * handleActivationFailure2.
 */
package com.dalvetro.nebulabuds.activity.main;

public final class MainActivityStringRunnable implements Runnable {
    public final int kind;
    public final MainActivity activity;
    /**
     * A single field serves all three kinds; what the text means depends on the handler that kind
     * selects.
     */
    public final String text;

    public MainActivityStringRunnable(MainActivity activity, String text, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.text = text;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                MainActivity.invokeCroppedImageResultTask(activity, text);
                break;
            case 1:
                MainActivity.invokeHandleProcessedBleBitmap(activity, text);
                break;
            default:
                MainActivity.handleActivationFailure2(activity, text);
                break;
        }
    }
}
