package unnamed;

import java.io.IOException;
import java.security.PublicKey;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;

/** A Dilithium public key; encoded as X.509 key info around rho and t1. */
public final class PublicKeyImpl implements PublicKey {
    public BlockBase params;
    public String algorithm;

    @Override
    public String getAlgorithm() {
        return algorithm;
    }

    @Override
    public String getFormat() {
        // getEncoded returns DER SubjectPublicKeyInfo, matching this format name.
        return "X.509";
    }

    @Override
    public byte[] getEncoded() {
        // params must hold DilithiumPublicKeyParameters, or this cast throws.
        DilithiumPublicKeyParameters key = (DilithiumPublicKeyParameters) params;
        AlgorithmIdentifier algorithmId = new AlgorithmIdentifier(
                new ASN1ObjectIdentifier(DilithiumKeyConverter.oidFor((DilithiumParams) key.params).identifier));
        try {
            return new SubjectPublicKeyInfo(algorithmId, key.getEncoded()).getEncoded();
        } catch (IOException e) {
            // Null when encoding fails, which PublicKey.getEncoded allows.
            return null;
        }
    }
}
