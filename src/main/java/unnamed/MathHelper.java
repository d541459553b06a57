package unnamed;

import java.math.BigInteger;

/** Point arithmetic helpers. */
public final class MathHelper {
    private MathHelper() {
    }

    /** a·P + b·Q. */
    public static ECPointValue sumOfTwoMultiplies(ECPointValue p, BigInteger a, ECPointValue q, BigInteger b) {
        // Two separate multiplications, then one addition of the results.
        return p.multiply(a).add(q.multiply(b));
    }
}
