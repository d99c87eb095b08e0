/*
 * Runs one of two load-failure handlers, chosen by mode: 0 calls PageImageFragment's static
 * notifyLoadFailed hook, and any other value calls showLoadError on a PageTextFragment.
 */
package com.dalvetro.nebulabuds.activity.aiWork.Fragment;

import androidx.fragment.app.Fragment;

public final class FragmentActionRunnable implements Runnable {
    public final int mode;
    public final Fragment fragment;

    public FragmentActionRunnable(Fragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                // The fragment must have the type this mode expects, or the cast throws
                // ClassCastException when run is called.
                PageImageFragment.notifyLoadFailed((PageImageFragment) this.fragment);
                return;
            default:
                ((PageTextFragment) this.fragment).showLoadError();
                return;
        }
    }
}
