/*
 * Returns the held ASN1Array as is whenever this object's ASN.1 primitive is asked for.
 */
package unnamed;

public final class Asn1Wrapper extends EncodableObject {
    public ASN1Array content;

    @Override
    public final ASN1Node toASN1Primitive() {
        return this.content;
    }
}
