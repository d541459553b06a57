package unnamed;

import java.io.IOException;

import org.bouncycastle.asn1.ASN1Primitive;

/** Dilithium public key parameters from X.509 key info. */
public final class PublicKeyDecoder {
    private PublicKeyDecoder() {}

    /** rho (32 bytes) followed by t1. */
    public static DilithiumPublicKeyParameters fromEncoding(DilithiumParams params, byte[] encoding) {
        // Example: a 1312-byte encoding gives a 32-byte rho and 1280 bytes of t1.
        return new DilithiumPublicKeyParameters(params, AnimationUtil.copyRange(0, 32, encoding),
                AnimationUtil.copyRange(32, encoding.length, encoding));
    }

    public static Object createKey(EncodedPublicKeyInfo keyInfo) {
        DilithiumParams params = DilithiumKeyConverter.paramsFor(keyInfo.getAlgorithm());
        byte[] data = keyInfo.info.getPublicKeyData().getOctets();
        try {
            // Some encoders wrap the key in an OCTET STRING inside the bit string; that wrapper is
            // removed when present.
            ASN1Primitive inner = ASN1Primitive.fromByteArray(data);
            if (inner instanceof org.bouncycastle.asn1.ASN1OctetString) {
                data = ((org.bouncycastle.asn1.ASN1OctetString) inner).getOctets();
            }
        } catch (IOException | RuntimeException notWrapped) {
            // the bit string holds the raw key bytes
        }
        return fromEncoding(params, data);
    }
}
