package unnamed;

import java.io.IOException;

import org.bouncycastle.asn1.ASN1Set;

/** A PKCS#8 PrivateKeyInfo, parsed by bcprov. */
public final class EncodedPrivateKeyInfo {
    public final org.bouncycastle.asn1.pkcs.PrivateKeyInfo info;
    public final ASN1Set attributes;

    public EncodedPrivateKeyInfo(byte[] encoded) throws IOException {
        this(parse(encoded));
    }

    /**
     * The attributes are read once here from the parsed info.
     */
    public EncodedPrivateKeyInfo(org.bouncycastle.asn1.pkcs.PrivateKeyInfo info) {
        this.info = info;
        this.attributes = info.getAttributes();
    }

    private static org.bouncycastle.asn1.pkcs.PrivateKeyInfo parse(byte[] encoded) throws IOException {
        try {
            // bcprov reports bad input as IllegalArgumentException. It is rethrown as IOException
            // with the cause kept.
            return org.bouncycastle.asn1.pkcs.PrivateKeyInfo.getInstance(encoded);
        } catch (IllegalArgumentException e) {
            throw new IOException("malformed PrivateKeyInfo: " + e.getMessage(), e);
        }
    }

    /** The key algorithm's OID in dotted form. */
    public String getAlgorithm() {
        // For example, 1.2.840.113549.1.1.1 for an RSA key.
        return info.getPrivateKeyAlgorithm().getAlgorithm().getId();
    }
}
