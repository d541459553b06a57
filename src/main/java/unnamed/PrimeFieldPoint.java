/*
 * Abstract curve point whose constructor only passes the curve, coordinates and zs on to
 * ECPointValue.
 */
package unnamed;

/** A point of a curve whose multiples a precomputing multiplier tabulates. */
public abstract class PrimeFieldPoint extends ECPointValue {
    protected PrimeFieldPoint(FixedPointCurve curve, AnimationUtil x, AnimationUtil y, AnimationUtil[] zs) {
        super(curve, x, y, zs);
    }
}
