/*
 * Defines a curve over the field whose modulus, FieldElement192.MODULUS, also serves as ORDER,
 * with each element held as six 32-bit words. The constructor sets coefficient a to 0, b to 3, a
 * fixed hex-decoded order and cofactor 1. The factory methods then build PrecomputedMul points and
 * FieldElement192 elements bound to this curve. Only coordinate system 2 is accepted.
 */
package unnamed;

import java.math.BigInteger;
import java.security.SecureRandom;

public final class BinaryFieldCurve
    extends FieldCurveBase {

    public static final BigInteger ORDER = FieldElement192.MODULUS;

    public static final AnimationUtil[] PRECOMPUTED_POINTS = {
        new FieldElement192(ECConstants.ONE),
    };

    /**
     * One shared point with null coordinates, returned by every getInfinity call.
     */
    public final PrecomputedMul infinity = new PrecomputedMul(this, null, null, 7);

    public BinaryFieldCurve() {
        super(ORDER);

        this.coefficientA = new FieldElement192(ECConstants.ZERO);
        this.coefficientB = new FieldElement192(BigInteger.valueOf(3L));
        this.order =
            new BigInteger(
                1,
                HexCodec.decode("FFFFFFFFFFFFFFFFFFFFFFFE26F2FC170F69466A74DEFD8D")
            );
        this.cofactor = BigInteger.valueOf(1L);
        this.coordinateSystem = 2;
    }

    @Override
    public final ECPointValue createRawPoint(AnimationUtil x, AnimationUtil y) {
        return new PrecomputedMul(this, x, y, 7);
    }

    @Override
    public final ECPointValue createRawPointWithZs(AnimationUtil x, AnimationUtil y, AnimationUtil[] zs) {
        return new PrecomputedMul(this, x, y, zs, 7);
    }
    @Override
    public final FixedPointCurve cloneCurve() {
        return new BinaryFieldCurve();
    }

    @Override
    public final BigInteger getOrder() {
        return ORDER;
    }

    @Override
    public final AnimationUtil fromBigInteger(BigInteger x) {
        return new FieldElement192(x);
    }

    @Override
    public final boolean supportsCoordinateSystem(int coordinateSystem) {
        return coordinateSystem == 2;
    }

    @Override
    public final int getFieldSize() {
        // Bit length of the field modulus held in ORDER.
        return ORDER.bitLength();
    }

    @Override
    public final ECPointValue getInfinity() {
        return this.infinity;
    }

    @Override
    public final Comparisons normalizeAll(ECPointValue[] points, int count) {
        // Packs twelve ints per point: x's six words, then y's six. Example: count 3 gives 36
        // ints, with point 1's x in 12 to 17 and its y in 18 to 23. Every coordinate must be a
        // FieldElement192, or the casts throw.
        int[] table = new int[count * 12];
        int index = 0;

        for (int i = 0; i < count; i++) {
            ECPointValue ecPointValue = points[i];
            CoroutineUtils.copyWords(index, ((FieldElement192) ecPointValue.x).words, table);
            CoroutineUtils.copyWords(index + 6, ((FieldElement192) ecPointValue.y).words, table);
            index += 12;
        }

        return new PointLookupTable(this, count, table, 6);
    }

    @Override
    public final AnimationUtil randomFieldElement(SecureRandom r) {
        int[] x = new int[6];
        int bits;
        // Retry until the value is below the prime and not zero.
        do {
            // Draws 24 bytes each round, enough for six words.
            byte[] tmp = new byte[6 * 4];
            int i;
            do {
                r.nextBytes(tmp);
                i = 0;
                Comparisons.bytesToInts(tmp, 0, x, 0, 6);
            } while (BigIntUtil.lessThan(6, x, AnimationUtil.PRIME_WORDS) == 0);
            bits = 0;
            for (; i < 6; i++) {
                bits |= x[i];
            }
        } while ((bits & 1 | bits >>> 1) - 1 >> 31 != 0);
        return new FieldElement192(x);
    }
}
