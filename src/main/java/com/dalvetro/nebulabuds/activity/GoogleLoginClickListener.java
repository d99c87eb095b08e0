/*
 * Lets one listener class serve ten GoogleLogin click targets. The mode fixed in the constructor
 * picks which static handler receives the activity and the clicked view.
 */
package com.dalvetro.nebulabuds.activity;

import android.view.View;

public final class GoogleLoginClickListener implements View.OnClickListener {
    public final int mode;
    /**
     * The activity passed to every handler; it is held for as long as the listener is.
     */
    public final GoogleLogin login;

    public GoogleLoginClickListener(GoogleLogin googleLogin, int mode) {
        this.mode = mode;
        this.login = googleLogin;
    }

    @Override
    public final void onClick(View view) {
        // Modes 0 to 8 map one-to-one to the handlers below in order. Any other value, not only 9,
        // reaches onGoogleLoginClick.
        switch (this.mode) {
            case 0:
                GoogleLogin.onPrivacyLinkClick(this.login, view);
                return;
            case 1:
                GoogleLogin.onPrivacyDismissClick(this.login, view);
                return;
            case 2:
                GoogleLogin.onPrivacyRefuseClick(this.login, view);
                return;
            case 3:
                GoogleLogin.onLoginTabClick(this.login, view);
                return;
            case 4:
                GoogleLogin.onRegisterTabClick(this.login, view);
                return;
            case 5:
                GoogleLogin.onPolicyClick(this.login, view);
                return;
            case 6:
                GoogleLogin.onLoginClick(this.login, view);
                return;
            case 7:
                GoogleLogin.onSendCodeClick(this.login, view);
                return;
            case 8:
                GoogleLogin.onTwitterLoginClick(this.login, view);
                return;
            default:
                GoogleLogin.onGoogleLoginClick(this.login, view);
                return;
        }
    }
}
