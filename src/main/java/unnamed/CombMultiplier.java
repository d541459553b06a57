package unnamed;

import java.math.BigInteger;

/** Multiplies a point by a scalar (reduced into range first when the curve order is known). */
public final class CombMultiplier implements PointMultiplier {
    public final int mode;

    public CombMultiplier(int mode) {
        this.mode = mode;
    }

    public ECPointValue multiply(ECPointValue p, BigInteger k) {
        BigInteger order = p.curve.order;
        // The scalar is reduced only when it is negative or at least the order, so k in [0, order)
        // passes as is. With no known order, k is used unreduced.
        BigInteger scalar = order != null && (k.signum() < 0 || k.compareTo(order) >= 0) ? k.mod(order) : k;
        return p.multiply(scalar);
    }

    @Override
    public PrecomputeBase precompute(PrecomputeBase existing) {
        return existing;
    }
}
