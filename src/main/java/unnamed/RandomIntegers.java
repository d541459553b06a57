package unnamed;

import java.math.BigInteger;
import java.security.SecureRandom;

/** Random big integers, handed on to bcprov's BigIntegers. */
public final class RandomIntegers {
    private RandomIntegers() {}

    /** A random probable prime of exactly bitLength bits. */
    public static BigInteger createRandomPrime(int bitLength, int certainty, SecureRandom random) {
        // certainty is passed on as the confidence the primality test must reach.
        return org.bouncycastle.util.BigIntegers.createRandomPrime(bitLength, certainty, random);
    }

    /** A random value in [min, max]. */
    public static BigInteger createRandomInRange(BigInteger min, BigInteger max, SecureRandom random) {
        // Both bounds are inclusive, so min equal to max returns min.
        return org.bouncycastle.util.BigIntegers.createRandomInRange(min, max, random);
    }
}
