/*
 * Click listener that pairs one target object with an action code, so the same class can dismiss a
 * popup, confirm a language pick or handle a dialog click. The target's real type must match the
 * code.
 */
package com.dalvetro.nebulabuds.activity.main;

import android.app.Dialog;
import android.view.View;
import android.widget.PopupWindow;

public final class ClickDispatcher implements View.OnClickListener {
    public final int action;
    public final Object target;

    public ClickDispatcher(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Code 0 needs a PopupWindow and code 1 a LanguagePickerActivity. Anything else is cast to
        // Dialog, and a wrong target throws ClassCastException at click time.
        switch (this.action) {
            case 0:
                CameraXActivity.dismissPopup((PopupWindow) this.target, view);
                return;
            case 1:
                LanguagePickerActivity.onDoneClick((LanguagePickerActivity) this.target, view);
                return;
            default:
                MainActivity.onDialogClick((Dialog) this.target, view);
                return;
        }
    }
}
