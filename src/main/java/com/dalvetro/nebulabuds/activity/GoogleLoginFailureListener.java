/*
 * Stateless OnFailureListener that hands every reported exception to GoogleLogin.onSignInFailure.
 */
package com.dalvetro.nebulabuds.activity;

import com.google.android.gms.tasks.OnFailureListener;

public final class GoogleLoginFailureListener implements OnFailureListener {
    @Override
    public final void onFailure(Exception exc) {
        GoogleLogin.onSignInFailure(exc);
    }
}
