/*
 * Wraps a callback and a result string in a Runnable, so that one of ImageConverterUtil's static
 * success handlers can run it later.
 */
package com.dalvetro.nebulabuds.utils;

// 成功回调 Runnable，根据 mode 调用不同的成功分支
public final class ImageResultTask implements Runnable {
    public final int mode;
    public final ImageConverterUtil.ImageDownloadCallback callback;
    public final String text;

    public ImageResultTask(ImageConverterUtil.ImageDownloadCallback callback, String text, int mode) {
        this.mode = mode;
        this.callback = callback;
        this.text = text;
    }

    @Override
    public final void run() {
        // Mode 0 reports a network success; any other value reports a content-URI success.
        switch (this.mode) {
            case 0:
                ImageConverterUtil.notifyNetworkSuccess(this.callback, this.text);
                return;
            default:
                ImageConverterUtil.notifyContentUriSuccess(this.callback, this.text);
                return;
        }
    }
}
