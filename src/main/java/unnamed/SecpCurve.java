/*
 * Prime-field elliptic curve with coefficient a of zero and b of seven, built on SecpFieldElement
 * values stored as eight 32-bit words. It creates points as PrecomputedMul objects, packs point
 * coordinates into flat int tables for lookups, and draws random field elements by rejection
 * sampling.
 */
package unnamed;

import java.math.BigInteger;
import java.security.SecureRandom;

public final class SecpCurve extends AbstractPrimeCurve {
    public static final BigInteger ORDER = SecpFieldElement.FIELD_PRIME;
    public static final AnimationUtil[] PRECOMPUTED_BASE = {new SecpFieldElement(ECConstants.ONE)};
    public final PrecomputedMul generatorTable;

    public SecpCurve() {
        super(ORDER);
        // This instance is built with null coordinates, and getInfinity returns it.
        this.generatorTable = new PrecomputedMul(this, null, null, 11);
        this.coefficientA = new SecpFieldElement(ECConstants.ZERO);
        this.coefficientB = new SecpFieldElement(BigInteger.valueOf(7L));
        this.order = new BigInteger(1, HexCodec.decode("FFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFEBAAEDCE6AF48A03BBFD25E8CD0364141"));
        this.cofactor = BigInteger.valueOf(1L);
        // Coordinate system 2 is the only value supportsCoordinateSystem accepts.
        this.coordinateSystem = 2;
    }

    @Override
    public final FixedPointCurve cloneCurve() {
        return new SecpCurve();
    }

    @Override
    public final Comparisons createLookupTable(ECPointValue[] eCPointValueArr, int i2) {
        // Each point takes 16 ints, x words and then y words; for example, two points fill 32 ints
        // with the second point's x at 16 and y at 24. Every coordinate must be a
        // SecpFieldElement.
        int[] iArr = new int[i2 * 16];
        int offset = 0;
        for (int i3 = 0; i3 < i2; i3++) {
            ECPointValue eCPointValue = eCPointValueArr[i3];
            CallbackRegistry.copyWords(offset, ((SecpFieldElement) eCPointValue.x).words, iArr);
            CallbackRegistry.copyWords(offset + 8, ((SecpFieldElement) eCPointValue.y).words, iArr);
            offset += 16;
        }
        return new CurveLookupTable(this, i2, iArr, 10);
    }

    @Override
    public final ECPointValue createRawPoint(AnimationUtil animationUtil, AnimationUtil animationUtil2) {
        return new PrecomputedMul(this, animationUtil, animationUtil2, 11);
    }

    @Override
    public final ECPointValue createRawPointWithZs(AnimationUtil animationUtil, AnimationUtil animationUtil2, AnimationUtil[] animationUtilArr) {
        return new PrecomputedMul(this, animationUtil, animationUtil2, animationUtilArr, 11);
    }

    @Override
    public final AnimationUtil fromBigInteger(BigInteger bigInteger) {
        return new SecpFieldElement(bigInteger);
    }

    @Override
    public final int getBitLength() {
        return ORDER.bitLength();
    }

    @Override
    public final BigInteger getOrder() {
        return ORDER;
    }

    @Override
    public final ECPointValue getInfinity() {
        return this.generatorTable;
    }

    @Override
    public final AnimationUtil randomScalar(SecureRandom secureRandom) {
        int[] iArr = new int[8];
        while (true) {
            byte[] bArr = new byte[32];
            do {
                secureRandom.nextBytes(bArr);
                Comparisons.bytesToInts(bArr, 0, iArr, 0, 8);
            } while (BigIntUtil.lessThan(8, iArr, MathUtils.PRIME_WORDS) == 0);
            int bits = 0;
            for (int i = 0; i < 8; i++) {
                bits |= iArr[i];
            }
            // Retry while the value is zero.
            if (((bits >>> 1) | (bits & 1)) - 1 >> 31 == 0) {
                return new SecpFieldElement(iArr);
            }
        }
    }

    @Override
    public final boolean supportsCoordinateSystem(int i2) {
        return i2 == 2;
    }
}
