package unnamed;

public final class TbsContainer extends ASN1Encodable {
    public byte[] extensions;
    public byte[] issuer;
    public byte[] publicKey;
    public byte[] serial;
    public byte[] signature;
    public int version;
    public AlgorithmParams params;

    @Override
    public final ASN1Node toASN1Primitive() {
        var builder = new DerBuilder((byte)0, 1);
        builder.add(new DerInteger(this.version));
        builder.add(new DerTaggedOctets(this.signature, 0));
        builder.add(new DerTaggedOctets(this.issuer, 0));
        builder.add(new DerTaggedOctets(this.serial, 0));
        builder.add(new DerTaggedOctets(this.publicKey, 0));
        builder.add(new DerTaggedOctets(this.extensions, 0));
        var params = this.params;
        if (params != null) {
            var algParams = new AlgorithmParams(ByteArrays.copyOf(params.value));
            builder.add(algParams);
        }
        var sequence = new DerSequence(builder);
        sequence.bodyLength = -1;
        return sequence;
    }
}
