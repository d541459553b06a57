package unnamed;

import java.io.IOException;

import org.bouncycastle.asn1.ASN1Encodable;

/** Dilithium key parameters from PKCS#8 key info, and the OIDs of the parameter sets. */
public final class DilithiumKeyConverter {
    private DilithiumKeyConverter() {}

    public static DilithiumParams paramsFor(String oid) {
        // Two OIDs map to each parameter set, and parsing accepts either of them.
        if (oid.equals(ObjectIdentifiers.firstKeyOid.identifier) || oid.equals(ObjectIdentifiers.fourthKeyOid.identifier)) {
            return DilithiumParams.DILITHIUM2;
        }
        if (oid.equals(ObjectIdentifiers.secondKeyOid.identifier) || oid.equals(ObjectIdentifiers.fifthKeyOid.identifier)) {
            return DilithiumParams.DILITHIUM3;
        }
        if (oid.equals(ObjectIdentifiers.thirdKeyOid.identifier) || oid.equals(ObjectIdentifiers.sixthKeyOid.identifier)) {
            return DilithiumParams.DILITHIUM5;
        }
        throw new IllegalArgumentException("unknown Dilithium OID: " + oid);
    }

    /**
     * Always returns the first OID of each pair. Any level other than 2 or 3 gets the level-5 OID.
     */
    public static ObjectIdentifier oidFor(DilithiumParams params) {
        switch (params.level) {
            case 2:
                return ObjectIdentifiers.firstKeyOid;
            case 3:
                return ObjectIdentifiers.secondKeyOid;
            default:
                return ObjectIdentifiers.thirdKeyOid;
        }
    }

    /** The private key parameters of the info: its octet string holds rho, K, tr, s1, s2 and t0. */
    public static Object createKey(EncodedPrivateKeyInfo keyInfo) throws IOException {
        // An unknown algorithm OID throws IllegalArgumentException here, not IOException.
        DilithiumParams params = paramsFor(keyInfo.getAlgorithm());
        ASN1Encodable key = keyInfo.info.parsePrivateKey();
        if (!(key instanceof org.bouncycastle.asn1.ASN1OctetString)) {
            throw new IOException("Dilithium private key is not an octet string");
        }
        byte[] encoding = ((org.bouncycastle.asn1.ASN1OctetString) key).getOctets();
        DilithiumPublicKeyParameters publicKey = null;
        // The public key is optional. Without it, the private key parameters get null.
        if (keyInfo.info.getPublicKeyData() != null) {
            byte[] publicEncoding = keyInfo.info.getPublicKeyData().getOctets();
            publicKey = PublicKeyDecoder.fromEncoding(params, publicEncoding);
        }
        // The whole octet string is passed on without being split into its parts.
        return new DilithiumPrivateKeyParameters(params, encoding, publicKey);
    }
}
