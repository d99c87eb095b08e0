/*
 * Wraps a callback and an exception in a Runnable, so that a failure can be handed to
 * ImageConverterUtil's static failure handlers when the task runs.
 */
package com.dalvetro.nebulabuds.utils;

// 失败回调 Runnable，根据 mode 调用不同的失败分支
public final class ImageConverterErrorTask implements Runnable {
    public final int mode;
    public final ImageConverterUtil.ImageDownloadCallback callback;
    public final Exception error;

    public ImageConverterErrorTask(ImageConverterUtil.ImageDownloadCallback callback, Exception error, int mode) {
        this.mode = mode;
        this.callback = callback;
        this.error = error;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            // Mode 0 reports a network download failure, mode 1 an image download failure, and any
            // other value a content-URI failure.
            case 0:
                ImageConverterUtil.failNetworkDownload(this.callback, this.error);
                return;
            case 1:
                ImageConverterUtil.failImageDownload(this.callback, this.error);
                return;
            default:
                ImageConverterUtil.notifyContentUriFailure(this.callback, this.error);
                return;
        }
    }
}
