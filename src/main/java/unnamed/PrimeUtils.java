/*
 * Number helpers that generate a safe prime pair (p, q with p = 2q + 1) and a random base modulo a
 * number.
 */
package unnamed;

import java.math.BigInteger;
import java.security.SecureRandom;

public abstract class PrimeUtils {
    public static final BigInteger ONE = BigInteger.valueOf(1);
    public static final BigInteger TWO = BigInteger.valueOf(2);

    public static BigInteger[] generateSafePrimes(int size, int certainty, SecureRandom random) {
        // q gets one bit fewer than p because p = 2q + 1. With size 1024, q has 1023 bits and p
        // needs a NAF weight of at least 256.
        int qLength = size - 1;
        int minWeight = size >>> 2;
        while (true) {
            BigInteger q = RandomIntegers.createRandomPrime(qLength, 2, random);
            BigInteger p = q.shiftLeft(1).add(ONE);
            if (p.isProbablePrime(certainty)) {
                // q is tested with certainty reduced by 2, and that test is skipped when certainty
                // is 2 or less. Any failed check simply draws a new q.
                if (certainty <= 2 || q.isProbablePrime(certainty - 2)) {
                    if (ComposeRuntime.getNafWeight(p) >= minWeight) {
                        return new BigInteger[]{p, q};
                    }
                }
            }
        }
    }

    public static BigInteger generateRandomBase(BigInteger modulus, SecureRandom random) {
        while (true) {
            // Squaring a value drawn between 2 and modulus - 2 gives a quadratic residue. A result
            // of 1 is rejected and a new value is drawn.
            BigInteger base = RandomIntegers.createRandomInRange(TWO, modulus.subtract(TWO), random).modPow(TWO, modulus);
            if (!base.equals(ONE)) {
                return base;
            }
        }
    }
}
