package unnamed;

/**
 * A SubjectPublicKeyInfo-like structure: the key's algorithm and the key bits.
 */
public final class PublicKeyInfo extends EncodableObject {

    public final DerSequencePair algorithm;
    public final BitStringValue keyData;

    public PublicKeyInfo(DerSequencePair algorithm, BitStringValue keyData) {
        this.algorithm = algorithm;
        this.keyData = keyData;
    }

    public PublicKeyInfo(DerSequencePair algorithm, byte[] publicKey) {
        this(algorithm, new BitStringValue(publicKey, 0));
    }

    public static PublicKeyInfo getInstance(Object obj) {
        // Null passes through as null; an existing instance is returned as is.
        if (obj == null || obj instanceof PublicKeyInfo) {
            return (PublicKeyInfo) obj;
        }
        ASN1Array sequence = ASN1Array.getInstance(obj);
        // Exactly two elements: the algorithm identifier, then the key bits.
        if (sequence.size() != 2) {
            throw new IllegalArgumentException("Bad sequence size: " + sequence.size());
        }
        return new PublicKeyInfo(DerSequencePair.getInstance(sequence.getObjectAt(0)), BitStringValue.from(sequence.getObjectAt(1)));
    }

    @Override
    public ASN1Node toASN1Primitive() {
        // Encodes in the same order that getInstance reads: algorithm, then key bits.
        return new DerSequence(algorithm, keyData);
    }
}
