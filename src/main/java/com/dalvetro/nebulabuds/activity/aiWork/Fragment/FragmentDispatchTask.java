/*
 * Wraps a fragment and an int mode as a Runnable, so that a later run() hands the fragment to a
 * static showErrorToast method on the fragment class that the mode selects.
 */
package com.dalvetro.nebulabuds.activity.aiWork.Fragment;

import androidx.fragment.app.Fragment;

public final class FragmentDispatchTask implements Runnable {
    public final int mode;
    public final Fragment fragment;

    public FragmentDispatchTask(Fragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // Mode 0 targets a PageImageFragment, any other mode a PageTextFragment.
        switch (mode) {
            case 0:
                // The cast throws ClassCastException if mode is 0 but the stored fragment is not a
                // PageImageFragment.
                PageImageFragment.showErrorToast((PageImageFragment) fragment);
                return;
            // Every nonzero mode, negatives included, lands here, so the fragment must then be a
            // PageTextFragment.
            default:
                PageTextFragment.showErrorToast((PageTextFragment) fragment);
                return;
        }
    }
}
