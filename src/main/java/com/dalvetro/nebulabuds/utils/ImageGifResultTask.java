/*
 * Wraps a GIF-converter callback and a result string in a Runnable, so that one of
 * ImageConverterGifUtil's static success reporters can run it later.
 */
package com.dalvetro.nebulabuds.utils;

// 成功回调 Runnable，基于 mode 切换独立逻辑
public final class ImageGifResultTask implements Runnable {
    public final int mode;
    public final com.dalvetro.nebulabuds.utils.ImageConverterGifUtil.ImageDownloadCallback callback;
    public final String text;

    public ImageGifResultTask(com.dalvetro.nebulabuds.utils.ImageConverterGifUtil.ImageDownloadCallback callback, String text, int mode) {
        this.mode = mode;
        this.callback = callback;
        this.text = text;
    }

    @Override
    public final void run() {
        // Mode 0 reports a copy success; any other value reports a network success.
        switch (this.mode) {
            case 0:
                com.dalvetro.nebulabuds.utils.ImageConverterGifUtil.reportCopySuccess(this.callback, this.text);
                return;
            default:
                com.dalvetro.nebulabuds.utils.ImageConverterGifUtil.reportNetworkSuccess(this.callback, this.text);
                return;
        }
    }
}
