package unnamed;

/** Progress of a scroll-into-view animation: each step covers a fraction of the distance still to go. */
public final class ScrollAnimationState {
    public final float fraction;
    /** Pixels scrolled by the animation so far. */
    public float scrolled;

    public ScrollAnimationState(float fraction) {
        this.fraction = fraction;
    }

    /** The next step towards target pixels: a fraction of it, at least one pixel, never past it. */
    public float nextStep(float target) {
        // The step keeps the sign of target, so it always heads towards it.
        float step = target * fraction;
        // Example: fraction 0.1 and target 5 give 0.5, raised to 1; a target of 0.4 is taken
        // whole.
        if (Math.abs(step) < 1f) {
            step = Math.abs(target) < 1f ? target : Math.signum(target);
        }
        return step;
    }

    public void record(float consumed) {
        scrolled += consumed;
    }
}
