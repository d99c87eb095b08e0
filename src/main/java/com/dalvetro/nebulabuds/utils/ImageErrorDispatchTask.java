/*
 * Wraps a GIF-converter callback and an exception in a Runnable, so that one of
 * ImageConverterGifUtil's static failure reporters can run it later.
 */
package com.dalvetro.nebulabuds.utils;

// 失败回调 Runnable，通过 mode 区分三种失败处理
public final class ImageErrorDispatchTask implements Runnable {
    public final int mode;
    public final com.dalvetro.nebulabuds.utils.ImageConverterGifUtil.ImageDownloadCallback callback;
    public final Exception error;

    public ImageErrorDispatchTask(com.dalvetro.nebulabuds.utils.ImageConverterGifUtil.ImageDownloadCallback callback, Exception error, int mode) {
        this.mode = mode;
        this.callback = callback;
        this.error = error;
    }

    @Override
    public final void run() {
        // Mode 0 goes to reportDownloadFailure, mode 1 to reportCopyFailure, and any other value
        // to reportNetworkFailure; this order differs from ImageConverterErrorTask, so mode values
        // must not be shared between the two.
        switch (this.mode) {
            case 0:
                com.dalvetro.nebulabuds.utils.ImageConverterGifUtil.reportDownloadFailure(this.callback, this.error);
                return;
            case 1:
                com.dalvetro.nebulabuds.utils.ImageConverterGifUtil.reportCopyFailure(this.callback, this.error);
                return;
            default:
                com.dalvetro.nebulabuds.utils.ImageConverterGifUtil.reportNetworkFailure(this.callback, this.error);
                return;
        }
    }
}
