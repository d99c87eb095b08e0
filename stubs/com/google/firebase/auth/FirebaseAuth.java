// Stand-in for Firebase Auth (sign-in service, firebase-auth not served): signs nobody in unless a test has set an account by code.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();
    private FirebaseUser testAccount;
    private FirebaseUser currentUser;

    public static FirebaseAuth getInstance() { return INSTANCE; }

    /** For tests only: the account a later sign-in with a non-empty credential returns; null removes it. */
    public synchronized void setTestAccount(FirebaseUser account) { testAccount = account; }

    public synchronized Task<AuthResult> signInWithCredential(AuthCredential credential) {
        if (credential == null || credential.getIdToken() == null || credential.getIdToken().isEmpty()) {
            return Tasks.forException(new FirebaseAuthException("ERROR_INVALID_CREDENTIAL", "The supplied auth credential is empty."));
        }
        if (testAccount == null) {
            return Tasks.forException(new FirebaseAuthException("ERROR_NETWORK_REQUEST_FAILED", "Sign-in service not available."));
        }
        final FirebaseUser user = testAccount;
        currentUser = user;
        AuthResult result = () -> user;
        return Tasks.forResult(result);
    }

    /** Provider sign-in (e.g. Twitter): like signInWithCredential, only a test account signs in. */
    public synchronized Task<AuthResult> startActivityForSignInWithProvider(android.app.Activity activity, OAuthProvider provider) {
        if (testAccount == null) {
            return Tasks.forException(new FirebaseAuthException("ERROR_NETWORK_REQUEST_FAILED", "Sign-in service not available."));
        }
        final FirebaseUser user = testAccount;
        currentUser = user;
        AuthResult result = () -> user;
        return Tasks.forResult(result);
    }
}
