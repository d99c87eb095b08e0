/*
 * Wraps one of three static calls as a Runnable, chosen by kind: kinds 0 and 1 reset status on a
 * LineActivity$2 target after success or failure, and any other kind caps a View's height.
 */
package com.dalvetro.nebulabuds.activity.offLine;

import android.view.View;

public final class DialogRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public DialogRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                LineActivity$2.resetStatusOnSuccess(
                        (LineActivity$2) target);
                break;
            case 1:
                LineActivity$2.resetStatusOnFailure(
                        (LineActivity$2) target);
                break;
            // The target must match the cast for its kind, or run throws ClassCastException.
            default:
                CountryPickerDialog.adjustSheetHeight(
                        (View) target);
                break;
        }
    }
}
