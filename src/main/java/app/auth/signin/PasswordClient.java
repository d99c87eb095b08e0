/*
 * Declares a client whose single call submits a password-save request and returns an asynchronous
 * Task.
 */
package app.auth.signin;

import com.google.android.gms.auth.api.identity.SavePasswordRequest;
import com.google.android.gms.common.api.p_2;
import com.google.android.gms.tasks.Task;

public interface PasswordClient extends p_2 {
    Task savePassword(SavePasswordRequest request);
}
