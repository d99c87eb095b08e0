/*
 * Wraps a TextClassicsActivity and a mode in a Runnable for code that takes one. Mode 0 runs
 * connectToServer, and any other value runs showConnected. The field is already typed, so no cast
 * is needed.
 */
package com.dalvetro.nebulabuds.activity;

public final class TextClassicsActivityRunnable implements Runnable {
    public final int mode;
    public final TextClassicsActivity activity;

    public TextClassicsActivityRunnable(TextClassicsActivity textClassicsActivity, int mode) {
        this.mode = mode;
        this.activity = textClassicsActivity;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                TextClassicsActivity.connectToServer(this.activity);
                return;
            default:
                TextClassicsActivity.showConnected(this.activity);
                return;
        }
    }
}
