package unnamed;

import java.math.BigInteger;
import java.security.SecureRandom;

/** BigInteger helpers for the signers. */
public final class BigIntegers {
    private BigIntegers() {
    }

    /** A random value of at most bitLength bits (a fresh SecureRandom when none is given). */
    public static BigInteger createRandom(int bitLength, SecureRandom random) {
        return new BigInteger(bitLength, random != null ? random : new SecureRandom());
    }

    /** x⁻¹ mod m. */
    public static BigInteger modInverse(BigInteger m, BigInteger x) {
        if (m.signum() <= 0) {
            throw new ArithmeticException("BigInteger: modulus not positive");
        }
        return x.mod(m).modInverse(m);
    }
}
