package unnamed;

/** A relative distinguished name: a SET of (type OID, value) attribute pairs. */
public final class DistinguishedName {
    public final SequenceBase attributes;

    public DistinguishedName(SequenceBase attributes) {
        this.attributes = attributes;
    }

    /** The first attribute pair, or null for an empty set. */
    public AttributeTypeValue first() {
        // An empty set gives null. Otherwise every pair is built just to return the first.
        return attributes.elements.length == 0 ? null : typesAndValues()[0];
    }

    public AttributeTypeValue[] typesAndValues() {
        AttributeTypeValue[] result = new AttributeTypeValue[attributes.elements.length];
        for (int i = 0; i != result.length; i++) {
            // Each element must be a sequence with the OID first and the value second. Fewer
            // elements throw.
            ASN1Array pair = ASN1Array.getInstance(attributes.elements[i]);
            result[i] = new AttributeTypeValue(ObjectIdentifier.from(pair.elements[0]), pair.elements[1]);
        }
        return result;
    }
}
