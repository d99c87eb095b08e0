// Stand-in for Firebase Auth's OAuthProvider (firebase-auth not served): names the provider (e.g. "twitter.com") of a provider sign-in.
package com.google.firebase.auth;

public class OAuthProvider {
    private final String providerId;

    private OAuthProvider(String providerId) {
        this.providerId = providerId;
    }

    public String getProviderId() { return providerId; }

    public static Builder newBuilder(String providerId) { return new Builder(providerId); }

    public static class Builder {
        private final String providerId;

        Builder(String providerId) { this.providerId = providerId; }

        public OAuthProvider build() { return new OAuthProvider(providerId); }
    }
}
