package unnamed;

public final class SequenceWrapper extends EncodableObject {
    public Asn1Convertible header;
    public Asn1Convertible body;

    @Override
    public final ASN1Node toASN1Primitive() {
        return new DerSequence(this.header, this.body);
    }
}
