package unnamed;

/**
 * A GeneralSubtree-like entry of name constraints: a base name with an optional [0] minimum and
 * [1] maximum distance.
 */
public final class Subtree extends EncodableObject {

    public NameEntry base;
    public ASN1Integer minimum;
    public ASN1Integer maximum;

    public Subtree() {
    }

    public Subtree(NameEntry base, ASN1Integer minimum, ASN1Integer maximum) {
        this.base = base;
        this.minimum = minimum;
        this.maximum = maximum;
    }

    @Override
    public ASN1Node toASN1Primitive() {
        EncodableVector vector = new EncodableVector(3);
        vector.add(base);
        // DER leaves out a field equal to its DEFAULT, and minimum defaults to 0, so a zero
        // minimum is not written.
        if (minimum != null && minimum.toBigInteger().signum() != 0) {
            vector.add(new TaggedObject(false, 0, minimum));
        }
        // Maximum has no default, so any present value is written.
        if (maximum != null) {
            vector.add(new TaggedObject(false, 1, maximum));
        }
        return new DerSequence(vector);
    }
}
