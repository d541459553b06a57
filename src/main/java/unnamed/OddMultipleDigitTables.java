package unnamed;

import java.math.BigInteger;

/** Digit rows of the small odd multiples a precomputing multiplier tabulates, for modes 0 and 1. */
public final class OddMultipleDigitTables {
    public static final BigInteger MINUS_ONE = BigInteger.ONE.negate();
    public static final byte[][] ALPHA0_TNAF = {null, {1}, null, {-1, 0, 1}, null, {1, 0, 1}, null, {-1, 0, 0, 1}};
    public static final byte[][] ALPHA1_TNAF = {null, {1}, null, {-1, 0, 1}, null, {1, 0, 1}, null, {-1, 0, 0, -1}};

    private OddMultipleDigitTables() {}
}
