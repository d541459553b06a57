package unnamed;

/**
 * A Target-like CHOICE: a name under explicit tag [0] (primary) or [1] (secondary).
 */
public final class TaggedEntry extends EncodableObject {

    public NameEntry primary;
    public NameEntry secondary;

    @Override
    public ASN1Node toASN1Primitive() {
        // Primary wins when both are set. With neither set, a null secondary is passed and the
        // constructor throws.
        if (primary != null) {
            return new TaggedObject(true, 0, primary);
        }
        return new TaggedObject(true, 1, secondary);
    }
}
