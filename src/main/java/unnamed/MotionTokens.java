/*
 * Builds three shared MotionSpec constants at class load; the long and short tween specs share one
 * CubicBezier, while the short spec uses the linear interpolator.
 */
package unnamed;

public abstract class MotionTokens {
    public static final MotionSpec longSpec;
    public static final MotionSpec shortSpec;
    public static final MotionSpec shortTweenSpec;

    static {
        CubicBezier cubicBezier = new CubicBezier(0.4f, 0.6f);
        shortSpec = new MotionSpec(120, LinearInterpolator2.INSTANCE);
        longSpec = new MotionSpec(150, cubicBezier);
        shortTweenSpec = new MotionSpec(120, cubicBezier);
    }
}
