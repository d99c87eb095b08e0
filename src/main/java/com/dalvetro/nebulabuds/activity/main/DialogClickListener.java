/*
 * Forwards view clicks to one of three static handlers, passing along the clicked view and the
 * stored target cast to the type that kind needs.
 */
package com.dalvetro.nebulabuds.activity.main;

import android.app.Dialog;
import android.view.View;
import android.widget.PopupWindow;

public final class DialogClickListener implements View.OnClickListener {
    public final int kind;
    /**
     * Must be a PopupWindow for kind 0, a LanguagePickerActivity for kind 1 and a Dialog for any
     * other kind, or the click throws ClassCastException.
     */
    public final Object target;

    public DialogClickListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 0:
                CameraXActivity.dismissPopup((PopupWindow) this.target, v);
                return;
            case 1:
                LanguagePickerActivity.onPickerClick((LanguagePickerActivity) this.target, v);
                return;
            default:
                MainActivity.onDialogClick((Dialog) this.target, v);
                return;
        }
    }
}
