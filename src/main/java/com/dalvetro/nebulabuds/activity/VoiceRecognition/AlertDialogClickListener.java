/*
 * Forwards a view click, together with the AlertDialog captured at construction, to a static
 * handler chosen by kind.
 */
package com.dalvetro.nebulabuds.activity.VoiceRecognition;

import android.app.AlertDialog;
import android.view.View;

public final class AlertDialogClickListener implements View.OnClickListener {
    public final int kind;
    public final AlertDialog dialog;

    public AlertDialogClickListener(AlertDialog alertDialog, int kind) {
        this.kind = kind;
        this.dialog = alertDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Kind 0 routes to SimultaneousRecordActivity.dismissDialog and any other kind routes to
        // asBilingSimultaneousActivity.onDialogButtonClick, so one class serves dialogs from both
        // activities.
        switch (this.kind) {
            case 0:
                SimultaneousRecordActivity.dismissDialog(this.dialog, view);
                return;
            default:
                asBilingSimultaneousActivity.onDialogButtonClick(this.dialog, view);
                return;
        }
    }
}
