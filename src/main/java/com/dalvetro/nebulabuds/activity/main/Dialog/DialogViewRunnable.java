/*
 * Small posted task for the language picker dialog, chosen by kind: 0 stretches the first child of
 * a FrameLayout to fill it, and any other value puts the done button's normal text back.
 */
package com.dalvetro.nebulabuds.activity.main.Dialog;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public final class DialogViewRunnable implements Runnable {
    public final int kind;
    public final View view;

    public DialogViewRunnable(View view, int kind) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final void run() {
        // The cast in each branch must match kind, so a TextView passed with kind 0, or a
        // non-TextView with another kind, throws ClassCastException when run.
        switch (kind) {
            case 0:
                LanguagePickerBigkooDialog.fillFirstChild((FrameLayout) view);
                break;
            default:
                LanguagePickerBigkooDialog.setDoneText((TextView) view);
                break;
        }
    }
}
