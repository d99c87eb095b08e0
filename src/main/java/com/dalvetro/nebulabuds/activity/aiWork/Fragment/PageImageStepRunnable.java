/*
 * Delays one of three static PageImageFragment$4 callbacks until run() executes, passing it the
 * stored owner, with mode choosing the callback.
 */
package com.dalvetro.nebulabuds.activity.aiWork.Fragment;

public final class PageImageStepRunnable implements Runnable {
    public final int mode;
    public final PageImageFragment$4 owner;

    public PageImageStepRunnable(PageImageFragment$4 callback, int mode) {
        this.mode = mode;
        this.owner = callback;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                PageImageFragment$4.onRequestFailed(owner);
                return;
            case 1:
                PageImageFragment$4.onResponseError(owner);
                return;
            // Any mode other than 0 and 1 falls through to onImageEmpty, so an unexpected value is
            // never rejected.
            default:
                PageImageFragment$4.onImageEmpty(owner);
                return;
        }
    }
}
