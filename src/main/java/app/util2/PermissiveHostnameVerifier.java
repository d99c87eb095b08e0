/*
 * A Conscrypt hostname verifier type exposed through the shared singleton INSTANCE.
 */
package app.util2;

import org.conscrypt.ConscryptHostnameVerifier;

public final class PermissiveHostnameVerifier implements ConscryptHostnameVerifier {
    public static final PermissiveHostnameVerifier INSTANCE = new PermissiveHostnameVerifier();
}
