/*
 * Forwards clicks from a dialog's buttons to GoogleLogin together with that dialog, so each
 * handler can act on the dialog as well as the activity. The mode picks which handler runs.
 */
package com.dalvetro.nebulabuds.activity;

import android.app.Dialog;
import android.view.View;

public final class GoogleLoginDialogClickListener implements View.OnClickListener {
    public final int mode;
    public final Dialog dialog;
    public final GoogleLogin login;

    public GoogleLoginDialogClickListener(Dialog dialog, GoogleLogin googleLogin, int mode) {
        this.mode = mode;
        this.dialog = dialog;
        this.login = googleLogin;
    }

    @Override
    public final void onClick(View view) {
        // 0 and 1 pick their own handlers; any other mode calls onAgeExitClick.
        switch (this.mode) {
            case 0:
                GoogleLogin.onAgeOkClick(this.dialog, this.login, view);
                return;
            case 1:
                GoogleLogin.onAgeGuardianClick(this.dialog, this.login, view);
                return;
            default:
                GoogleLogin.onAgeExitClick(this.dialog, this.login, view);
                return;
        }
    }
}
