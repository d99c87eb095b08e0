package com.dalvetro.nebulabuds.tool.PZHttpUtil;

// Runs the PZHttpCallbackPoster callback selected by mode.
public final class PostTask implements Runnable {
    public final int mode;
    public final PZHttpCallBack callback;

    public PostTask(int i, PZHttpCallBack callback) {
        this.mode = i;
        this.callback = callback;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                PZHttpCallbackPoster.failEmptyData(this.callback);
                return;
            default:
                PZHttpCallbackPoster.failEphemeralKeyMissing(this.callback);
                return;
        }
    }
}
