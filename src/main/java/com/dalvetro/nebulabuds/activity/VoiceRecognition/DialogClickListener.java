/*
 * Forwards a click on a dialog control to a static handler on the owning activity class, passing
 * the activity, the dialog and the view. The kind code sets both casts. Kind 0 expects a
 * SimultaneousRecordActivity with an AlertDialog, kind 1 the same activity with a
 * BottomSheetDialog, and any other kind a SimultaneousTranslateRecordActivity with a
 * BottomSheetDialog.
 */
package com.dalvetro.nebulabuds.activity.VoiceRecognition;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.dalvetro.nebulabuds.activity.BaseActivity;

public final class DialogClickListener implements View.OnClickListener {
    public final int kind;
    public final BaseActivity activity;
    /**
     * Held as the general Dialog type. The branch chosen by kind decides whether it is cast to
     * AlertDialog or to BottomSheetDialog.
     */
    public final Dialog dialog;

    public DialogClickListener(BaseActivity baseActivity, Dialog dialog, int kind) {
        this.kind = kind;
        this.activity = baseActivity;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                SimultaneousRecordActivity.onExperienceDialogUpgrade((SimultaneousRecordActivity) this.activity, (AlertDialog) this.dialog, view);
                return;
            case 1:
                SimultaneousRecordActivity.onOptionalModuleConfirm((SimultaneousRecordActivity) this.activity, (BottomSheetDialog) this.dialog, view);
                return;
            default:
                SimultaneousTranslateRecordActivity.onOptionalModuleConfirmed((SimultaneousTranslateRecordActivity) this.activity, (BottomSheetDialog) this.dialog, view);
                return;
        }
    }
}
