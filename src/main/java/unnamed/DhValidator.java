package unnamed;

import java.math.BigInteger;

public final class DhValidator {
    private DhValidator() {
    }

    /** A usable modulus is odd and at least 512 bits long. */
    public static void checkModulus(BigInteger prime) {
        if (prime == null) {
            throw new NullPointerException("prime");
        }
        // Size is checked before parity, so a short even modulus reports its size.
        if (prime.bitLength() < 512) {
            throw new IllegalArgumentException("DH modulus too small: " + prime.bitLength() + " bits");
        }
        if (!prime.testBit(0)) {
            throw new IllegalArgumentException("DH modulus is not odd");
        }
    }
}
