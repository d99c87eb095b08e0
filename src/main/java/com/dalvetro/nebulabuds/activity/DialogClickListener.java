/*
 * Routes a click to one of two static handlers chosen by mode, casting the loosely typed fields to
 * what that handler needs: mode 0 expects a BaseActivity and an AlertDialog, any other mode a
 * TextView and a GoogleLogin, and a mismatch throws ClassCastException at click time.
 */
package com.dalvetro.nebulabuds.activity;

import android.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

public final class DialogClickListener implements View.OnClickListener {
    public final int mode;
    public final KeyEvent.Callback callback;
    public final Object target;

    public DialogClickListener(KeyEvent.Callback callback, Object target, int mode) {
        this.mode = mode;
        this.callback = callback;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                BaseActivity.onExpiredDialogBleClick((BaseActivity) this.callback, (AlertDialog) this.target, view);
                return;
            default:
                GoogleLogin.onPrivacyAgreeClick((TextView) this.callback, (GoogleLogin) this.target, view);
                return;
        }
    }
}
