/*
 * Encodes its fields as an ASN.1 DER sequence: the version as an integer, then signature, issuer,
 * serial, public key and extensions as octet strings, with params appended only when present.
 */
package unnamed;

public final class TbsContainer extends EncodableObject {
    public byte[] extensions;
    public byte[] issuer;
    public byte[] publicKey;
    public byte[] serial;
    public byte[] signature;
    public int version;
    public ASN1OctetString params;

    @Override
    public final ASN1Node toASN1Primitive() {
        var builder = new EncodableVector();
        builder.add(new ASN1Integer(this.version));
        builder.add(new ASN1OctetString(this.signature));
        builder.add(new ASN1OctetString(this.issuer));
        builder.add(new ASN1OctetString(this.serial));
        builder.add(new ASN1OctetString(this.publicKey));
        builder.add(new ASN1OctetString(this.extensions));
        var params = this.params;
        // Params is optional, so the sequence has six elements when it is null and seven
        // otherwise.
        if (params != null) {
            var algParams = new ASN1OctetString(AnimationUtil.copy(params.octets));
            builder.add(algParams);
        }
        var sequence = new DerSequence(builder);
        sequence.contentLength = -1;
        return sequence;
    }
}
