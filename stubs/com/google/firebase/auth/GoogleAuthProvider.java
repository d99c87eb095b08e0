// Stand-in for Firebase Auth's GoogleAuthProvider (firebase-auth not served): the Google provider id.
package com.google.firebase.auth;

public class GoogleAuthProvider {
    public static final String PROVIDER_ID = "google.com";
}
