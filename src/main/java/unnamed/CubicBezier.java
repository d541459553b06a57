package unnamed;

import android.animation.TimeInterpolator;

/** Cubic Bezier easing through (0, 0), (x1, 0), (x2, 1) and (1, 1). */
public final class CubicBezier implements TimeInterpolator {
    public final float x1;
    public final float x2;

    public CubicBezier(float x1, float x2) {
        this.x1 = x1;
        this.x2 = x2;
    }

    private static float bezier(float p1, float p2, float t) {
        float u = 1f - t;
        // End points 0 and 1 leave only the p1 and p2 terms plus t cubed.
        return 3f * u * u * t * p1 + 3f * u * t * t * p2 + t * t * t;
    }

    @Override
    public float getInterpolation(float fraction) {
        // Fractions outside (0, 1) clamp to the end points.
        if (fraction <= 0f) {
            return 0f;
        }
        if (fraction >= 1f) {
            return 1f;
        }
        float low = 0f;
        float high = 1f;
        // Bisection on t: 30 halvings narrow t below 1e-9. It relies on x growing with t, which
        // holds for x1 and x2 in [0, 1].
        for (int i = 0; i < 30; i++) {
            float mid = (low + high) / 2f;
            if (bezier(x1, x2, mid) < fraction) {
                low = mid;
            } else {
                high = mid;
            }
        }
        // The y curve uses control values 0 and 1.
        return bezier(0f, 1f, (low + high) / 2f);
    }
}
