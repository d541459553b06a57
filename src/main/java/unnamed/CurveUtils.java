package unnamed;

import java.math.BigInteger;

/** Sizes for fixed-point comb tables. */
public final class CurveUtils {
    private CurveUtils() {
    }

    /** The bit length of the curve order, or one more than the field size when the order is unknown. */
    public static int combSize(FixedPointCurve curve) {
        BigInteger order = curve.getOrder();
        // A 256-bit order gives 256; without an order, a 256-bit field gives 257.
        return order == null ? curve.getFieldSize() + 1 : order.bitLength();
    }
}
