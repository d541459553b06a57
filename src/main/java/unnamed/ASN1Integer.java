package unnamed;

import java.math.BigInteger;

/**
 * An ASN.1 INTEGER (tag 2) holding an arbitrary-size signed value.
 */
public final class ASN1Integer extends ASN1Node {

    public static final Asn1Type TYPE = new Asn1Type(2, ASN1Integer.class);

    public final BigInteger value;

    /**
     * Null comes back as null and an ASN1Integer as itself. Convertibles and byte arrays are
     * accepted only when they yield an ASN1Integer; anything else throws IllegalArgumentException.
     * obj cannot be null at that point.
     */
    public static ASN1Integer from(Object obj) {
        if (obj == null || obj instanceof ASN1Integer) {
            return (ASN1Integer) obj;
        }
        if (obj instanceof Asn1Convertible) {
            ASN1Node primitive = ((Asn1Convertible) obj).toASN1Primitive();
            if (primitive instanceof ASN1Integer) {
                return (ASN1Integer) primitive;
            }
        } else if (obj instanceof byte[]) {
            ASN1Node parsed = ASN1Node.parse((byte[]) obj);
            if (parsed instanceof ASN1Integer) {
                return (ASN1Integer) parsed;
            }
        }
        throw new IllegalArgumentException("illegal object in getInstance: " + obj.getClass().getName());
    }

    public ASN1Integer(BigInteger value) {
        if (value == null) {
            throw new NullPointerException("'value' cannot be null");
        }
        this.value = value;
    }

    public ASN1Integer(long value) {
        this(BigInteger.valueOf(value));
    }

    public BigInteger toBigInteger() {
        return value;
    }

    /** The value as an int; fails when it does not fit. */
    public int intValue() {
        // bitLength leaves out the sign bit, so 31 covers the whole int range: -2^31 has bitLength
        // 31 and passes, 2^31 has 32 and fails.
        if (value.bitLength() > 31) {
            throw new ArithmeticException("ASN.1 Integer out of int range");
        }
        return value.intValue();
    }

    @Override
    public boolean asn1Equals(ASN1Node other) {
        return other instanceof ASN1Integer && value.equals(((ASN1Integer) other).value);
    }

    @Override
    public void encode(Asn1Writer output, boolean withTag) {
        // toByteArray gives the minimal two's-complement form, so 128 is written as 00 80 and -1
        // as FF.
        output.writeEncoded(2, value.toByteArray(), withTag);
    }

    @Override
    public int encodedLength(boolean withTag) {
        // This matches the toByteArray length: 128 has bitLength 8, giving 2 bytes; 0 has
        // bitLength 0, giving 1 byte.
        return Asn1Writer.getLengthOfEncoding(value.bitLength() / 8 + 1, withTag);
    }

    @Override
    public boolean isConstructed() {
        return false;
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }

    @Override
    public String toString() {
        return value.toString();
    }
}
