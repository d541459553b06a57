/*
 * Wraps a byte array with a tag and converts it into a DER sequence that holds the tag and the
 * bytes as an octet string.
 */
package unnamed;

public final class EncodedBytes extends EncodableObject {
    public byte[] bytes;
    public DerSequencePair tag;

    public EncodedBytes(DerSequencePair tag, byte[] bytes) {
        this.bytes = AnimationUtil.copy(bytes);
        this.tag = tag;
    }

    @Override
    public final ASN1Node toASN1Primitive() {
        DerSequence derSequence = new DerSequence(this.tag, new ASN1OctetString(this.bytes), 0);
        derSequence.contentLength = -1;
        return derSequence;
    }

    public EncodedBytes() {}
}
