package unnamed;

public final class PayloadEncodable extends Asn1Element {
    public ASN1Array payload;

    @Override
    public final ASN1Node toASN1Primitive() {
        // Encodes as a tagged sequence of the number 0 followed by the payload.
        LongValue longValue = new LongValue(0L);
        return new TaggedSequence(longValue, this.payload);
    }
}
