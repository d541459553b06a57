package unnamed;

import java.math.BigInteger;

/**
 * Elliptic curve domain parameters: curve, base point, its order n and cofactor h, the seed they
 * came from, and the OID of the named set when they have one.
 */
public class ParameterSet implements EncodeInput {
    public final FixedPointCurve curve;
    public final ECPointValue generator;
    public final BigInteger n;
    public final BigInteger h;
    public final byte[] seed;
    /**
     * Not final and not set by the constructor; it stays null until assigned.
     */
    public ObjectIdentifier namedSet;

    public ParameterSet(FixedPointCurve curve, ECPointValue generator, BigInteger n, BigInteger h, byte[] seed) {
        // Only seed may be null.
        if (curve == null || generator == null || n == null || h == null) {
            throw new NullPointerException("curve, generator, n and h must not be null");
        }
        // The normalized point is both checked and stored, so generator always holds the
        // normalized form.
        ECPointValue normalized = generator.normalize();
        if (normalized.isInfinity()) {
            throw new IllegalArgumentException("point at infinity");
        }
        if (!normalized.isValid()) {
            throw new IllegalArgumentException("point not on curve");
        }
        this.curve = curve;
        this.generator = normalized;
        this.n = n;
        this.h = h;
        this.seed = AnimationUtil.copy(seed);
    }
}
