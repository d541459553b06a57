package unnamed;

import java.io.IOException;

/**
 * A signed X.509 certificate: the sequence of to-be-signed part, signature algorithm and signature.
 */
public final class CertificateHolder {

    public final ASN1Array certificate;

    public CertificateHolder(ASN1Array certificate) {
        if (certificate == null) {
            throw new NullPointerException("'certificate' cannot be null");
        }
        this.certificate = certificate;
    }

    /**
     * Always DER, so a certificate has one byte form.
     */
    public byte[] getEncoded() throws IOException {
        return certificate.getEncoded("DER");
    }
}
