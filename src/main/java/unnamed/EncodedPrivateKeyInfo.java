package unnamed;

import java.io.IOException;
import org.bouncycastle.asn1.ASN1Set;
import org.bouncycastle.asn1.pkcs.PrivateKeyInfo;

/** A PKCS#8 PrivateKeyInfo, parsed by bcprov. */
public final class EncodedPrivateKeyInfo {
    public final PrivateKeyInfo info;
    public final ASN1Set attributes;

    public EncodedPrivateKeyInfo(byte[] encoded) throws IOException {
        this(parse(encoded));
    }

    public EncodedPrivateKeyInfo(PrivateKeyInfo info) {
        this.info = info;
        this.attributes = info.getAttributes();
    }

    private static PrivateKeyInfo parse(byte[] encoded) throws IOException {
        try {
            return PrivateKeyInfo.getInstance(encoded);
        } catch (IllegalArgumentException e) {
            throw new IOException("malformed PrivateKeyInfo: " + e.getMessage(), e);
        }
    }

    /** The key algorithm's OID in dotted form. */
    public String getAlgorithm() {
        return info.getPrivateKeyAlgorithm().getAlgorithm().getId();
    }
}
