/*
 * Encodes itself as a DER sequence holding integer 0 and then the payload array.
 */
package unnamed;

public final class PayloadEncodable extends EncodableObject {
    public ASN1Array payload;

    @Override
    public final ASN1Node toASN1Primitive() {
        ASN1Integer longValue = new ASN1Integer(0L);
        return new DerSequence(longValue, this.payload);
    }
}
