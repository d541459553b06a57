package unnamed;

/**
 * The universal tag number and class of one ASN.1 type, used to read tagged objects as that type.
 */
public final class Asn1Type {

    public final int tagNo;
    public final Class javaClass;

    public Asn1Type(int tagNo, Class javaClass) {
        this.tagNo = tagNo;
        this.javaClass = javaClass;
    }

    /** Reads the base object of a tagged object as this type. */
    public ASN1Node fromTagged(TaggedObject tagged, boolean declaredExplicit) {
        // Passes this type along so readTagged can build the base object as it.
        ASN1Node node = tagged.readTagged(declaredExplicit, this);
        checkType(node);
        return node;
    }

    public void checkType(ASN1Node node) {
        // A null node fails too, because isInstance(null) is false.
        if (!javaClass.isInstance(node)) {
            throw new IllegalStateException("unexpected object: " + (node == null ? "null" : node.getClass().getName()));
        }
    }
}
