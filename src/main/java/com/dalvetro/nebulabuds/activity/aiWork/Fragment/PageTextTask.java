/*
 * Holds a PageTextFragment and a string, so that run() can hand both to a static PageTextFragment
 * method picked by mode.
 */
package com.dalvetro.nebulabuds.activity.aiWork.Fragment;

public final class PageTextTask implements Runnable {
    public final int mode;
    public final PageTextFragment target;
    public final String text;

    public PageTextTask(PageTextFragment fragment, String text, int mode) {
        this.mode = mode;
        this.target = fragment;
        this.text = text;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                PageTextFragment.fetchBitmap(target, text);
                return;
            // Mode 0 calls fetchBitmap, and any other value calls startImageLoad with the same
            // text.
            default:
                PageTextFragment.startImageLoad(target, text);
                return;
        }
    }
}
