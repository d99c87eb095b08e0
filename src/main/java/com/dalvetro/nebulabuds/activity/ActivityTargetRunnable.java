/*
 * Carries a target and an integer mode as a Runnable. run() casts the target and calls one of
 * three no-argument callbacks.
 */
package com.dalvetro.nebulabuds.activity;

public final class ActivityTargetRunnable implements Runnable {
    public final int mode;
    public final Object target;

    public ActivityTargetRunnable(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void run() {
        // Modes 0 and 1 select their own callback, and every other mode runs
        // WelcomeActivity.onDelayFinished. A mismatched target throws ClassCastException.
        switch (this.mode) {
            case 0:
                HeadsetActivateCallback.runOnMainThread((HeadsetActivateCallback) this.target);
                return;
            case 1:
                GoogleLogin.dismissLoadingDialog((GoogleLogin) this.target);
                return;
            default:
                WelcomeActivity.onDelayFinished((WelcomeActivity) this.target);
                return;
        }
    }
}
