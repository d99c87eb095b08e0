/*
 * Sign-in client contract: three calls return a Task that completes later, while credential
 * extraction from a result Intent returns synchronously.
 */
package app.auth.signin;

import android.content.Intent;

import com.google.android.gms.auth.api.identity.BeginSignInRequest;
import com.google.android.gms.auth.api.identity.GetSignInIntentRequest;
import com.google.android.gms.auth.api.identity.SignInCredential;
import com.google.android.gms.common.api.p_2;
import com.google.android.gms.tasks.Task;

public interface SignInClient extends p_2 {

    Task beginSignIn(BeginSignInRequest request);

    Task signOut();

    Task getSignInIntent(GetSignInIntentRequest request);

    /**
     * Unlike the other calls, this one returns the credential itself rather than a Task.
     */
    SignInCredential getSignInCredentialFromIntent(Intent intent);
}
