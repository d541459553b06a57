package unnamed;

import android.animation.TimeInterpolator;

/** Easing that returns the fraction unchanged. */
public final class LinearInterpolator2 implements TimeInterpolator {
    public static final LinearInterpolator2 INSTANCE = new LinearInterpolator2();

    @Override
    public float getInterpolation(float fraction) {
        // Identity easing: 0.25 in gives 0.25 out, and out-of-range fractions pass through
        // unchanged.
        return fraction;
    }
}
