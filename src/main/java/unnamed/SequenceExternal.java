package unnamed;

/**
 * An ASN.1 EXTERNAL (universal tag 8, constructed) whose contents are the elements of a sequence.
 */
public final class SequenceExternal extends ASN1Node {

    public final ASN1Array sequence;

    public SequenceExternal(ASN1Array sequence) {
        if (sequence == null) {
            throw new NullPointerException("'sequence' cannot be null");
        }
        this.sequence = sequence;
    }

    @Override
    public void encode(Asn1Writer output, boolean withTag) {
        // 0x28 is the constructed bit 0x20 combined with tag number 8.
        output.writeIdentifier(0x28, withTag);
        // The sequence is encoded with withTag false, so its own identifier is left out.
        sequence.toDERPrimitive().encode(output, false);
    }

    @Override
    public int encodedLength(boolean withTag) {
        // One identifier byte when tagged, plus the sequence's encoding without its identifier.
        // This must stay in step with encode.
        return (withTag ? 1 : 0) + sequence.toDERPrimitive().encodedLength(false);
    }

    @Override
    public boolean asn1Equals(ASN1Node other) {
        return other instanceof SequenceExternal && sequence.sameAs(((SequenceExternal) other).sequence);
    }

    @Override
    public boolean isConstructed() {
        return true;
    }

    @Override
    public int hashCode() {
        // The XOR with the tag number 8 sets this hash apart from the bare sequence's hash.
        return sequence.hashCode() ^ 8;
    }
}
