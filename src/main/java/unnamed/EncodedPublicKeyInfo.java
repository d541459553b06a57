package unnamed;

import java.io.IOException;

import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;

/** An X.509 SubjectPublicKeyInfo, parsed by bcprov. */
public final class EncodedPublicKeyInfo {
    public final SubjectPublicKeyInfo info;

    public EncodedPublicKeyInfo(byte[] encoded) throws IOException {
        try {
            // Malformed input surfaces as IOException with bcprov's exception as the cause.
            this.info = SubjectPublicKeyInfo.getInstance(encoded);
        } catch (IllegalArgumentException e) {
            throw new IOException("malformed SubjectPublicKeyInfo: " + e.getMessage(), e);
        }
    }

    /** The key algorithm's OID in dotted form. */
    public String getAlgorithm() {
        // OID only, in dotted form, with no algorithm parameters.
        return info.getAlgorithm().getAlgorithm().getId();
    }
}
