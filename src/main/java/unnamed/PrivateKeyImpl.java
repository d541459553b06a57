package unnamed;

import java.io.IOException;
import java.security.PrivateKey;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.ASN1Set;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;

/** A Dilithium private key; encoded as PKCS#8 around the parameters' own encoding. */
public final class PrivateKeyImpl implements PrivateKey {
    public ASN1Set attributes;
    public BlockBase params;
    public String algorithm;

    @Override
    public String getAlgorithm() {
        return algorithm;
    }

    @Override
    public String getFormat() {
        return "PKCS#8";
    }

    @Override
    public byte[] getEncoded() {
        // params must be DilithiumPrivateKeyParameters, or the cast throws.
        DilithiumPrivateKeyParameters key = (DilithiumPrivateKeyParameters) params;
        AlgorithmIdentifier algorithmId = new AlgorithmIdentifier(
                new ASN1ObjectIdentifier(DilithiumKeyConverter.oidFor((DilithiumParams) key.params).identifier));
        try {
            // attributes go into the PrivateKeyInfo as given.
            return new org.bouncycastle.asn1.pkcs.PrivateKeyInfo(algorithmId, new DEROctetString(key.getEncoded()), attributes).getEncoded();
        } catch (IOException e) {
            // A failed encoding gives null, which Key.getEncoded allows for a key it cannot
            // encode.
            return null;
        }
    }
}
