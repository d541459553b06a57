package unnamed;

/**
 * A validity period: not-before and not-after times.
 */
public final class ValidityPeriod extends EncodableObject {

    public GeneralizedTimeValue notBefore;
    public GeneralizedTimeValue notAfter;

    @Override
    public ASN1Node toASN1Primitive() {
        return new DerSequence(notBefore, notAfter);
    }
}
