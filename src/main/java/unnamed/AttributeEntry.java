package unnamed;

/**
 * An Attribute-like pair: a type identifier and a SET of values.
 */
public final class AttributeEntry extends EncodableObject {

    public ObjectIdentifier type;
    public SequenceBase values;

    public AttributeEntry() {
    }

    public AttributeEntry(ObjectIdentifier type, SequenceBase values) {
        this.type = type;
        this.values = values;
    }

    public static AttributeEntry getInstance(Object obj) {
        // Null and existing instances pass through unchanged; anything else is parsed as a
        // sequence.
        if (obj == null || obj instanceof AttributeEntry) {
            return (AttributeEntry) obj;
        }
        ASN1Array sequence = ASN1Array.getInstance(obj);
        // Exactly two elements are accepted: the type OID, then the value set.
        if (sequence.size() != 2) {
            throw new IllegalArgumentException("Bad sequence size: " + sequence.size());
        }
        return new AttributeEntry(ObjectIdentifier.from(sequence.getObjectAt(0)), SequenceBase.getInstance(sequence.getObjectAt(1)));
    }

    @Override
    public ASN1Node toASN1Primitive() {
        // Encodes as SEQUENCE { type, values }, the form getInstance parses.
        return new DerSequence(type, values);
    }
}
