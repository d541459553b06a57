package unnamed;

/**
 * An animation from fixed start, target and initial velocity, sampled by play time in nanoseconds.
 */
public interface AnimationSpec {
    long getDurationNanos();

    /**
     * Times here are play time since the start, not frame-clock time.
     */
    Object getValueFromNanos(long playTimeNanos);

    AnimationVector getVelocityVectorFromNanos(long playTimeNanos);

    boolean isFinishedFromNanos(long playTimeNanos);
}
