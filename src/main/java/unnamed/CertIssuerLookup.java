package unnamed;

import java.security.cert.X509Certificate;

/**
 * Finds the trusted certificate that signed a certificate, or null.
 */
public interface CertIssuerLookup {
    /**
     * Callers must handle null when no issuer is found.
     */
    X509Certificate findIssuer(X509Certificate certificate);
}
