package unnamed;

/**
 * Wraps a single value and returns it as its primitive form.
 */
public final class ASN1Holder extends ASN1Encodable {

    public ASN1Element value;

    /**
     * Returns the stored value unchanged; null if it was never set.
     */
    @Override
    public final ASN1Node toASN1Primitive() {
        return value;
    }

}
