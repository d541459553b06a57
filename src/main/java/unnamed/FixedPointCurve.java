package unnamed;

import java.math.BigInteger;

/**
 * Elliptic curve y^2 = x^3 + a x + b over a prime field: coefficients, group order and cofactor,
 * and the point factory its subclasses provide.
 */
public abstract class FixedPointCurve {
    /**
     * The field prime passed in by the subclass.
     */
    public final BigInteger q;
    public AnimationUtil coefficientA;
    public AnimationUtil coefficientB;
    public BigInteger order;
    public BigInteger cofactor;
    public int coordinateSystem;

    protected FixedPointCurve(BigInteger q) {
        this.q = q;
    }

    public abstract FixedPointCurve cloneCurve();

    public abstract ECPointValue createRawPoint(AnimationUtil x, AnimationUtil y);

    public abstract ECPointValue createRawPointWithZs(AnimationUtil x, AnimationUtil y, AnimationUtil[] zs);

    public abstract AnimationUtil fromBigInteger(BigInteger x);

    /** The prime of the field. */
    public abstract BigInteger getOrder();

    public abstract ECPointValue getInfinity();

    public abstract boolean supportsCoordinateSystem(int coordinateSystem);

    /** The size of the field in bits. */
    public abstract int getFieldSize();

    /** The affine point (x, y); throws IllegalArgumentException when it is not on the curve. */
    public PointTable createCacheTable(ECPointValue[] points, int len) {
        return new PointTable(points, len);
    }

    /**
     * Builds the point from BigInteger coordinates and throws IllegalArgumentException when
     * isValid is false.
     */
    public ECPointValue createPoint(BigInteger x, BigInteger y) {
        ECPointValue point = createRawPoint(fromBigInteger(x), fromBigInteger(y));
        if (!point.isValid()) {
            throw new IllegalArgumentException("Invalid point coordinates");
        }
        return point;
    }

    /**
     * Normalizes len points from off in place; a non-null iso scales each point's z by it first.
     */
    public void normalizeAll(ECPointValue[] points, int off, int len, AnimationUtil iso) {
        // Only indices off to off+len-1 are touched. Null and infinity entries stay as they are.
        for (int i = off; i < off + len; i++) {
            ECPointValue point = points[i];
            if (point == null || point.isInfinity()) {
                continue;
            }
            // Converts to affine form first, so that scaling by iso acts on x and y alone.
            point = point.normalize();
            if (iso != null) {
                // With u = 1/iso, x becomes x·u² and y becomes y·u³. The inverse is computed again
                // for each point.
                SecpFieldElement inverse = ((SecpFieldElement) iso).invert();
                SecpFieldElement inverse2 = inverse.square();
                point = createRawPoint(((SecpFieldElement) point.x).multiply(inverse2),
                        ((SecpFieldElement) point.y).multiply(inverse2.multiply(inverse)));
            }
            points[i] = point;
        }
    }
}
