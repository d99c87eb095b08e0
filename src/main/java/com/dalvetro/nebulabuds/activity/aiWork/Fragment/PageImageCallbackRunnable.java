/*
 * Defers one of three static handlers on a PageImageFragment.RequestCallback, chosen by mode: 0
 * calls showSuccessFallback, 1 calls showUnexpectedResponse, and any other value calls
 * showFailureFallback, each passed the stored callback.
 */
package com.dalvetro.nebulabuds.activity.aiWork.Fragment;

public final class PageImageCallbackRunnable implements Runnable {
    public final int mode;
    public final PageImageFragment.RequestCallback owner;

    public PageImageCallbackRunnable(PageImageFragment.RequestCallback callback, int mode) {
        this.mode = mode;
        this.owner = callback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                PageImageFragment.RequestCallback.showSuccessFallback(this.owner);
                return;
            case 1:
                PageImageFragment.RequestCallback.showUnexpectedResponse(this.owner);
                return;
            // Every value other than 0 and 1, negative ones included, lands here.
            default:
                PageImageFragment.RequestCallback.showFailureFallback(this.owner);
                return;
        }
    }
}
