/*
 * Stores a PageImageFragment and a string, so that run() can pass both to one of two static
 * PageImageFragment methods, with mode choosing which one.
 */
package com.dalvetro.nebulabuds.activity.aiWork.Fragment;

public final class PageImageTask implements Runnable {
    public final int mode;
    public final PageImageFragment target;
    public final String text;

    public PageImageTask(PageImageFragment fragment, String text, int mode) {
        this.mode = mode;
        this.target = fragment;
        this.text = text;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                PageImageFragment.fetchBitmap(target, text);
                return;
            // Mode 0 selects fetchBitmap, and every other value, negatives included, selects
            // startImageLoad.
            default:
                PageImageFragment.startImageLoad(target, text);
                return;
        }
    }
}
