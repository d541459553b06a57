package unnamed;

import java.math.BigInteger;
import java.security.SecureRandom;

public final class DhMath {
    public static final BigInteger constant = BigInteger.valueOf(2);

    private DhMath() {
    }

    /** A random private value in [2, q - 1], or [2, p - 2] when the group order is unknown. */
    public static BigInteger generatePrivateValue(DhParameters params, SecureRandom random) {
        // With p = 23 and no order, the limit is 21, so x is drawn from 2..20.
        BigInteger limit = params.order != null ? params.order : params.prime.subtract(constant);
        BigInteger x;
        do {
            x = new BigInteger(limit.bitLength(), random);
        } while (x.compareTo(constant) < 0 || x.compareTo(limit) >= 0);
        return x;
    }
}
