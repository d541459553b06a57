/*
 * Drives an Animatable through the StartStopCallback hooks start2 and stop2, choosing by kind
 * whether to call it as given or as a ScalableAnimatable.
 */
package unnamed;

import android.graphics.drawable.Animatable;

/**
 * Starts and stops an {@link Animatable}, directly or as a {@link ScalableAnimatable}.
 */
public final class AnimatableController extends StartStopCallback {
    public final int kind;
    public final Animatable animatable;

    @Override
    public final void start2() {
        // A kind of 0 calls the Animatable directly; any other value casts it to
        // ScalableAnimatable, so a nonzero kind requires an object of that type or the cast throws
        // ClassCastException.
        switch (kind) {
            case 0:
                animatable.start();
                break;
            default:
                ((ScalableAnimatable)animatable).start();
                break;
        }
    }

    @Override
    public final void stop2() {
        switch (kind) {
            case 0:
                animatable.stop();
                break;
            default:
                ((ScalableAnimatable)animatable).stop();
                break;
        }
    }

    public AnimatableController(Animatable animatable, int kind) {
        this.kind = kind;
        this.animatable = animatable;
    }
}
