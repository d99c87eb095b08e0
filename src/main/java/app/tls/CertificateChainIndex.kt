/*
 * Indexes CA certificates by subject name, so that a certificate's issuer can be looked up by its
 * issuer name and then confirmed by signature verification. CAs that share one subject are kept
 * together in insertion order. Equality and hashing depend only on that map.
 */
package app.tls

import java.security.cert.X509Certificate
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import javax.security.auth.x500.X500Principal

class CertificateChainIndex(vararg caCerts: X509Certificate) :
    CertificateIndex {
    @JvmField
    val certsByIssuer: LinkedHashMap<X500Principal, MutableSet<X509Certificate>>
    init {
        val certsByIssuer: LinkedHashMap<X500Principal, MutableSet<X509Certificate>> = LinkedHashMap<X500Principal, MutableSet<X509Certificate>>()
        for (caCert in caCerts) {
            val subjectPrincipal = caCert.subjectX500Principal
            // Certificates with the same subject share one set, and the set drops an equal
            // duplicate.
            var p = certsByIssuer[subjectPrincipal]
            if (p == null) {
                p = LinkedHashSet<X509Certificate>()
                certsByIssuer[subjectPrincipal] = p
            }
            p.add(caCert)
        }
        this.certsByIssuer = certsByIssuer
    }

    // Returns the CA certificate whose key verifies the given certificate's signature, or null.
    override fun findIssuer(certificate: X509Certificate): X509Certificate? {
        val issuerPrincipal = certificate.issuerX500Principal
        // The name lookup only narrows the candidates; a successful verify confirms the issuer.
        // Any verification exception moves on to the next candidate, for example a second CA with
        // the same name but a different key.
        val issuers: MutableSet<X509Certificate> = certsByIssuer[issuerPrincipal]?: return null
        for (issuer in issuers) {
            try {
                certificate.verify(issuer.publicKey)
                return issuer
            } catch (ignored: Exception) {
            }
        }

        return null
    }
    override fun equals(other: Any?): Boolean {
        return other === this || other is CertificateChainIndex && other.certsByIssuer == certsByIssuer
    }
    override fun hashCode(): Int {
        return certsByIssuer.hashCode()
    }

}
