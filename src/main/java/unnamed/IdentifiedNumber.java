package unnamed;

/**
 * A pair of an object identifier and an integer, encoded as a two-element sequence.
 */
public final class IdentifiedNumber extends EncodableObject {

    public ObjectIdentifier identifier;
    public ASN1Integer number;

    @Override
    public ASN1Node toASN1Primitive() {
        // Element order is identifier then number; swapping them changes the encoding.
        return new DerSequence(identifier, number);
    }
}
