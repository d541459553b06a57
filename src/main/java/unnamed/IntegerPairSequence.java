/*
 * ASN.1 structure holding two integers, encoded as a two-element DER sequence in field order.
 */
package unnamed;

import java.math.BigInteger;
import java.util.Enumeration;

public final class IntegerPairSequence extends EncodableObject {

    public ASN1Integer first;
    public ASN1Integer second;

    public IntegerPairSequence(BigInteger bigInteger, BigInteger bigInteger2) {
        this.first = new ASN1Integer(bigInteger);
        this.second = new ASN1Integer(bigInteger2);
    }

    /**
     * Returns an existing instance as is and maps null to null; any other object is parsed as a
     * sequence whose first two elements become the integers.
     */
    public static IntegerPairSequence fromObject(Object object) {
        IntegerPairSequence sequence;
        if (object instanceof IntegerPairSequence) {
            return (IntegerPairSequence) object;
        }
        if (object != null) {
            ASN1Array sequence2 = ASN1Array.getInstance(object);
            sequence = new IntegerPairSequence();
            Enumeration seqObjects = sequence2.getObjects();
            // Only the first two elements are read, so any further elements are ignored; a
            // non-integer element fails the cast.
            sequence.first = (ASN1Integer) seqObjects.nextElement();
            sequence.second = (ASN1Integer) seqObjects.nextElement();
        } else {
            sequence = null;
        }
        return sequence;
    }

    @Override
    public final ASN1Node toASN1Primitive() {
        return new DerSequence(first, second);
    }

    public IntegerPairSequence() {
    }
}
