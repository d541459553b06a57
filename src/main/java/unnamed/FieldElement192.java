package unnamed;

import java.math.BigInteger;

/**
 * Element of the secp192k1 field, six 32-bit words.
 */
public final class FieldElement192 extends SecpFieldElement {
    /**
     * The field prime, read as an unsigned big-endian number from the hex.
     */
    public static final BigInteger MODULUS = new BigInteger(1, HexCodec.decode("FFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFEFFFFEE37"));

    public FieldElement192(BigInteger x) {
        super(MODULUS, x);
    }

    public FieldElement192(int[] words) {
        super(MODULUS, words);
    }

    /**
     * Lets the shared SecpFieldElement arithmetic build results of this same type.
     */
    @Override
    protected SecpFieldElement create(BigInteger x) {
        return new FieldElement192(x);
    }
}
