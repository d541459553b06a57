package unnamed;

import java.math.BigInteger;

/**
 * A point of a prime-field curve. Coordinates are affine, or Jacobian (x/z^2, y/z^3) when a z other
 * than one is given; null coordinates are the point at infinity. Sums and multiples are affine.
 */
public abstract class ECPointValue implements PrecomputedEntry {
    public final FixedPointCurve curve;
    public final AnimationUtil x;
    public final AnimationUtil y;
    public final AnimationUtil[] zs;

    protected ECPointValue(FixedPointCurve curve, AnimationUtil x, AnimationUtil y, AnimationUtil[] zs) {
        this.curve = curve;
        this.x = x;
        this.y = y;
        this.zs = zs;
    }

    @Override
    public final boolean isInfinity() {
        return x == null || y == null;
    }

    public final boolean isNormalized() {
        // Only zs[0] is checked. A z of one means the coordinates are already affine.
        return isInfinity() || zs == null || zs.length == 0
                || ((SecpFieldElement) zs[0]).toBigInteger().equals(BigInteger.ONE);
    }

    public final ECPointValue normalize() {
        if (isNormalized()) {
            return this;
        }
        // Jacobian to affine: x/z^2 and y/z^3, using a single inversion.
        SecpFieldElement zInverse = ((SecpFieldElement) zs[0]).invert();
        SecpFieldElement zInverse2 = zInverse.square();
        return curve.createRawPoint(fx().multiply(zInverse2), fy().multiply(zInverse2.multiply(zInverse)));
    }

    /** True when the point is the infinity or satisfies the curve equation. */
    public final boolean isValid() {
        if (isInfinity()) {
            return true;
        }
        ECPointValue p = normalize();
        SecpFieldElement px = p.fx();
        // Checks y^2 = x^3 + a*x + b on the affine form.
        SecpFieldElement rhs = px.square().multiply(px).add(px.multiply(curve.coefficientA)).add(curve.coefficientB);
        return p.fy().square().equals(rhs);
    }

    public final ECPointValue negate() {
        if (isInfinity()) {
            return this;
        }
        ECPointValue p = normalize();
        // Negation keeps x and flips the sign of y.
        return curve.createRawPoint(p.x, p.fy().negate());
    }

    public final ECPointValue add(ECPointValue other) {
        if (isInfinity()) {
            return other;
        }
        if (other.isInfinity()) {
            return this;
        }
        ECPointValue p = normalize();
        ECPointValue o = other.normalize();
        SecpFieldElement dx = o.fx().subtract(p.x);
        SecpFieldElement dy = o.fy().subtract(p.y);
        // Same x: equal points double, and opposite y gives infinity.
        if (dx.isZero()) {
            return dy.isZero() ? p.twice() : curve.getInfinity();
        }
        // Chord slope (y2 - y1)/(x2 - x1). Then x3 = slope^2 - x1 - x2 and y3 = slope*(x1 - x3) -
        // y1.
        SecpFieldElement gamma = dy.multiply(dx.invert());
        SecpFieldElement x3 = gamma.square().subtract(p.x).subtract(o.x);
        SecpFieldElement y3 = gamma.multiply(p.fx().subtract(x3)).subtract(p.y);
        return curve.createRawPoint(x3, y3);
    }

    public final ECPointValue twice() {
        if (isInfinity()) {
            return this;
        }
        ECPointValue p = normalize();
        SecpFieldElement px = p.fx();
        SecpFieldElement py = p.fy();
        // A zero y means a vertical tangent, so doubling gives infinity.
        if (py.isZero()) {
            return curve.getInfinity();
        }
        SecpFieldElement x2 = px.square();
        // Tangent slope (3x^2 + a)/(2y).
        SecpFieldElement gamma = x2.add(x2).add(x2).add(curve.coefficientA).multiply(py.add(py).invert());
        SecpFieldElement x3 = gamma.square().subtract(px).subtract(px);
        SecpFieldElement y3 = gamma.multiply(px.subtract(x3)).subtract(py);
        return curve.createRawPoint(x3, y3);
    }

    /** Throws unless the point is normalized (affine), so its x and y can be read directly. */
    public final void checkNormalized() {
        if (!isNormalized()) {
            throw new IllegalStateException("point not in normal form");
        }
    }

    public final ECPointValue subtract(ECPointValue other) {
        return other.isInfinity() ? this : add(other.negate());
    }

    /** 2^e times this point. */
    public final ECPointValue timesPow2(int e) {
        if (e < 0) {
            throw new IllegalArgumentException("'e' cannot be negative");
        }
        ECPointValue p = this;
        // e = 0 returns this unchanged. e = 3 doubles three times, giving 8 times the point.
        while (--e >= 0) {
            p = p.twice();
        }
        return p;
    }

    /** k times this point, by double-and-add from the top bit; negative k uses the negation. */
    public final ECPointValue multiply(BigInteger k) {
        if (k.signum() < 0) {
            // Negative k uses kP = |k|(-P).
            return negate().multiply(k.negate());
        }
        ECPointValue result = curve.getInfinity();
        ECPointValue p = normalize();
        // Example: k = 5 (binary 101) passes through P, 2P, 4P, then 5P. k = 0 gives infinity.
        for (int i = k.bitLength() - 1; i >= 0; i--) {
            result = result.twice();
            if (k.testBit(i)) {
                result = result.add(p);
            }
        }
        return result;
    }

    /** The point with x multiplied by scale (an endomorphism such as secp256k1's beta map). */
    public final ECPointValue transformWith(AnimationUtil scale) {
        if (isInfinity()) {
            return this;
        }
        ECPointValue p = normalize();
        // Only x is scaled, and y stays as it is.
        return curve.createRawPoint(p.fx().multiply(scale), p.y);
    }

    private SecpFieldElement fx() {
        return (SecpFieldElement) x;
    }

    private SecpFieldElement fy() {
        return (SecpFieldElement) y;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof ECPointValue)) {
            return false;
        }
        ECPointValue o = (ECPointValue) other;
        // Infinity equals only infinity.
        if (isInfinity() || o.isInfinity()) {
            return isInfinity() && o.isInfinity();
        }
        // Compared in affine form, so different Jacobian forms of the same point are equal.
        ECPointValue p = normalize();
        ECPointValue q = o.normalize();
        return p.x.equals(q.x) && p.y.equals(q.y);
    }

    @Override
    public int hashCode() {
        if (isInfinity()) {
            // Infinity hashes to 0. Other points hash on their affine coordinates, matching
            // equals.
            return 0;
        }
        ECPointValue p = normalize();
        return p.x.hashCode() * 31 + p.y.hashCode();
    }
}
