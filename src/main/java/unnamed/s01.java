package unnamed;

/** A point of a curve whose multiples a precomputing multiplier tabulates. */
public abstract class s01 extends ECPointValue {
    /**
     * The coordinates x, y and zs are passed to ECPointValue unchanged.
     */
    protected s01(FixedPointCurve curve, AnimationUtil x, AnimationUtil y, AnimationUtil[] zs) {
        super(curve, x, y, zs);
    }
}
