package unnamed;

/** One attribute of a distinguished name: its type OID and its value. */
public final class AttributeTypeValue {
    /**
     * Both fields are fixed at construction.
     */
    public final ObjectIdentifier type;
    public final Asn1Convertible value;

    public AttributeTypeValue(ObjectIdentifier type, Asn1Convertible value) {
        this.type = type;
        this.value = value;
    }
}
