package unnamed;

import android.animation.TimeInterpolator;

/** An animation's duration in milliseconds and its easing. */
public final class MotionSpec {
    public final int durationMillis;
    public final TimeInterpolator easing;

    public MotionSpec(int durationMillis, TimeInterpolator easing) {
        this.durationMillis = durationMillis;
        this.easing = easing;
    }

    /** The eased progress at elapsedMillis after the start. */
    public float valueAt(long elapsedMillis) {
        // Progress is clamped to 0..1 before easing; for example, 150 ms into a 100 ms spec gives
        // the easing of 1.
        return easing.getInterpolation(Math.min(1f, Math.max(0f, elapsedMillis / (float) durationMillis)));
    }
}
