// Stand-in for Firebase Auth's FirebaseAuthException (firebase-auth not served): a sign-in failure with an error code (extends Exception here, not FirebaseException, so no firebase-common is needed).
package com.google.firebase.auth;

public class FirebaseAuthException extends Exception {
    private final String errorCode;

    public FirebaseAuthException(String errorCode, String detailMessage) {
        super(detailMessage);
        this.errorCode = errorCode;
    }

    public String getErrorCode() { return errorCode; }
}
