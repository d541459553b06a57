package unnamed;

public final class SequenceWrapper extends ASN1Encodable {
    public EncodableHeader header;
    public EncodableBody body;

    @Override
    public final ASN1Node toASN1Primitive() {
        return new DerSequence(this.body, this.header);
    }
}
