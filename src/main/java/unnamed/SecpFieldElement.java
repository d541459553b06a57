package unnamed;

import java.math.BigInteger;

/**
 * Element of a prime field kept as little-endian 32-bit words; by default the field of secp256k1.
 */
public class SecpFieldElement extends AnimationUtil {
    public static final BigInteger FIELD_PRIME = new BigInteger(1, HexCodec.decode("FFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFEFFFFFC2F"));

    public final BigInteger modulus;
    public final int[] words;

    public SecpFieldElement(BigInteger x) {
        this(FIELD_PRIME, x);
    }

    public SecpFieldElement(int[] words) {
        this(FIELD_PRIME, words);
    }

    protected SecpFieldElement(BigInteger modulus, BigInteger x) {
        // Only canonical values from 0 to modulus-1 are accepted. Callers reduce first.
        if (x == null || x.signum() < 0 || x.compareTo(modulus) >= 0) {
            throw new IllegalArgumentException("x value invalid for field element");
        }
        this.modulus = modulus;
        // The bit length is rounded up to whole 32-bit words: 256 bits gives 8 words, 257 gives 9.
        this.words = new int[(modulus.bitLength() + 31) >>> 5];
        for (int i = 0; i < words.length; i++) {
            // intValue keeps the low 32 bits, so word i holds bits 32i to 32i+31.
            words[i] = x.shiftRight(i * 32).intValue();
        }
    }

    protected SecpFieldElement(BigInteger modulus, int[] words) {
        this.modulus = modulus;
        // The array is stored as given, with no copy and no range or length check. Changing the
        // array later changes this element.
        this.words = words;
    }

    /** A new element of the same field; subclasses return their own type. */
    protected SecpFieldElement create(BigInteger x) {
        return new SecpFieldElement(modulus, x);
    }

    public final BigInteger toBigInteger() {
        BigInteger value = BigInteger.ZERO;
        for (int i = words.length - 1; i >= 0; i--) {
            // The mask reads each word as unsigned. Without it, a word with its top bit set would
            // sign-extend and corrupt the value.
            value = value.shiftLeft(32).or(BigInteger.valueOf(words[i] & 0xFFFFFFFFL));
        }
        return value;
    }

    public final boolean isZero() {
        for (int word : words) {
            if (word != 0) {
                return false;
            }
        }
        return true;
    }

    public final SecpFieldElement add(AnimationUtil b) {
        // mod always returns a non-negative result, so create's range check passes. For example, 1
        // - 2 becomes modulus-1.
        return create(toBigInteger().add(((SecpFieldElement) b).toBigInteger()).mod(modulus));
    }

    public final SecpFieldElement subtract(AnimationUtil b) {
        return create(toBigInteger().subtract(((SecpFieldElement) b).toBigInteger()).mod(modulus));
    }

    public final SecpFieldElement multiply(AnimationUtil b) {
        return create(toBigInteger().multiply(((SecpFieldElement) b).toBigInteger()).mod(modulus));
    }

    public final SecpFieldElement square() {
        return multiply(this);
    }

    public final SecpFieldElement negate() {
        return create(toBigInteger().negate().mod(modulus));
    }

    public final SecpFieldElement invert() {
        if (isZero()) {
            throw new ArithmeticException("zero has no inverse");
        }
        return create(toBigInteger().modInverse(modulus));
    }

    @Override
    public boolean equals(Object other) {
        // Elements are equal by modulus and numeric value, not by array identity or length.
        return other instanceof SecpFieldElement && ((SecpFieldElement) other).modulus.equals(modulus)
                && ((SecpFieldElement) other).toBigInteger().equals(toBigInteger());
    }

    @Override
    public int hashCode() {
        return modulus.hashCode() ^ toBigInteger().hashCode();
    }
}
