/*
 * Finds the issuer of an X.509 certificate among a fixed set of trusted certificates. The
 * constructor groups the certificates by subject principal into insertion-ordered sets. findIssuer
 * looks up the certificate's issuer principal and returns the first candidate whose public key
 * verifies the certificate's signature, or null. Two indexes are equal when their maps are.
 */
package unnamed;

import java.security.cert.X509Certificate;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.security.auth.x500.X500Principal;

public final class IssuerIndex implements CertIssuerLookup{
    public final LinkedHashMap issuersByPrincipal;

    public IssuerIndex(X509Certificate... trustedCertificates) {
        LinkedHashMap map = new LinkedHashMap();
        // Duplicate certificates collapse in the set. An empty argument list yields an empty map,
        // so every lookup returns null.
        for(X509Certificate cert : trustedCertificates) {
            X500Principal subject = cert.getSubjectX500Principal();
            Object existing = map.get(subject);
            if ((Set)existing == null) {
                Set newSet = new LinkedHashSet();
                existing = newSet;
                map.put(subject, newSet);
            }
            ((Set) existing).add(cert);
        }
        this.issuersByPrincipal = map;
    }

    @Override
    public X509Certificate findIssuer(X509Certificate certificate) {
        Object issuerPrincipal = certificate.getIssuerX500Principal();
        Set candidates = (Set) issuersByPrincipal.get(issuerPrincipal);
        if (candidates == null) {
            return null;
        }
        Iterator iterator = candidates.iterator();
        while (iterator.hasNext()) {
            Object obj = iterator.next();
            X509Certificate next = (X509Certificate) obj;
            // A failed verification, such as a same-named certificate with a different key, moves
            // on to the next candidate in insertion order.
            try {
                certificate.verify(next.getPublicKey());
                return next;
            } catch (Exception exception) {
                continue;
            }
        }
        return null;
    }

    @Override
    public boolean equals(Object other) {
        if (other != this) {
            return other instanceof IssuerIndex && Comparisons.areEqual(((IssuerIndex) other).issuersByPrincipal, issuersByPrincipal);
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        return issuersByPrincipal.hashCode();
    }
}
