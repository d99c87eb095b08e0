/*
 * Routes view clicks by kind. Kinds 0 and 1 go to the record and back handlers of a
 * GoogleRecognitionActivity, and any other value goes to a dialog handler, with the clicked view
 * passed along.
 */
package com.dalvetro.nebulabuds.activity.VoiceRecognition;

import android.app.AlertDialog;
import android.view.View;

public final class ClickListener implements View.OnClickListener {
    // Selects which click handler is called
    public final int kind;
    public final Object target;

    /**
     * For kind 0 or 1, target must be a GoogleRecognitionActivity; for any other value it must be
     * an AlertDialog, or onClick throws ClassCastException.
     */
    public ClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                GoogleRecognitionActivity.onRecordButtonClick((GoogleRecognitionActivity) this.target, view);
                return;
            case 1:
                GoogleRecognitionActivity.onBackButtonClick((GoogleRecognitionActivity) this.target, view);
                return;
            default:
                SimultaneousRecordActivity.dismissDialog((AlertDialog) this.target, view);
                return;
        }
    }
}
