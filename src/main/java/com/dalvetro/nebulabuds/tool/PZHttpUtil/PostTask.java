/*
 * Defers a PZHttpManager call that takes only the callback. The run method picks one of two such
 * calls by mode.
 */
package com.dalvetro.nebulabuds.tool.PZHttpUtil;

// Runs the PZHttpManager callback selected by mode.
public final class PostTask implements Runnable {
    public final int mode;
    public final PZHttpCallBack callback;

    public PostTask(int mode, PZHttpCallBack callback) {
        this.mode = mode;
        this.callback = callback;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                PZHttpManager.failDataEmpty(this.callback);
                return;
            // Any mode except 0 goes here, so only 0 reaches failDataEmpty.
            default:
                PZHttpManager.failEphemeralKeyEmpty(this.callback);
                return;
        }
    }
}
