/*
 * ASN.1 structure pairing an algorithm sequence with an octet-string payload. It is read from
 * elements 0 and 1 of a parsed sequence or built from given values, and toASN1Primitive writes
 * both back as a DerSequence in that order.
 */
package unnamed;

public final class EncryptedKeyInfo
extends EncodableObject {
    public final ASN1OctetString payload;
    public final DerSequencePair algorithm;

    public EncryptedKeyInfo(ASN1Array sequence) {
        this.algorithm = DerSequencePair.getInstance(sequence.getObjectAt(0));
        this.payload = ASN1OctetString.from(sequence.getObjectAt(1));
    }

    public EncryptedKeyInfo(DerSequencePair derSequencePair, byte[] data) {
        this.algorithm = derSequencePair;
        this.payload = new ASN1OctetString(AnimationUtil.copy(data));
    }

    @Override
    public final ASN1Node toASN1Primitive() {
        return new DerSequence(this.algorithm, this.payload);
    }
}
