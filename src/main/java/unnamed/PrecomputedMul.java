package unnamed;

/** A point of secp256k1 (kind 11) or secp192k1 (kind 7); null coordinates make the infinity. */
public final class PrecomputedMul extends PrimeFieldPoint {
    public final int kind;

    public PrecomputedMul(FixedPointCurve curve, AnimationUtil x, AnimationUtil y, int kind) {
        super(curve, x, y, null);
        this.kind = kind;
    }

    public PrecomputedMul(FixedPointCurve curve, AnimationUtil x, AnimationUtil y, AnimationUtil[] zs, int kind) {
        super(curve, x, y, zs);
        this.kind = kind;
    }
}
