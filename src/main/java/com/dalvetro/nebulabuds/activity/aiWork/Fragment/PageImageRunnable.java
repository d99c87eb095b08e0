/*
 * Defers one of two static PageImageFragment loaders for a stored URL: mode 0 calls
 * loadBitmapFromUrl, and any other value calls loadImageInBackground.
 */
package com.dalvetro.nebulabuds.activity.aiWork.Fragment;

public final class PageImageRunnable implements Runnable {
    public final int mode;
    public final PageImageFragment fragment;
    public final String url;

    public PageImageRunnable(PageImageFragment pageImageFragment, String url, int mode) {
        this.mode = mode;
        this.fragment = pageImageFragment;
        // The URL is stored as given and is not checked for null or emptiness here.
        this.url = url;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                PageImageFragment.loadBitmapFromUrl(this.fragment, this.url);
                return;
            default:
                PageImageFragment.loadImageInBackground(this.fragment, this.url);
                return;
        }
    }
}
