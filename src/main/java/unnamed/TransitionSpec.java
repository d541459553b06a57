package unnamed;

/**
 * The state an animation writes back to: value, velocity, the last frame and finish times and
 * whether it runs; active is cleared when its animation is cancelled.
 */
public final class TransitionSpec {
    public final Object converter;
    public Object value;
    public AnimationVector velocity;
    /**
     * The frame and finish times are in nanoseconds, as toString labels them.
     */
    public long lastFrameTime;
    public long finishedTime;
    public boolean isRunning;
    /**
     * Starts true for every new state; cancelling the animation clears it.
     */
    public boolean active = true;

    public TransitionSpec(Object converter, Object value, AnimationVector velocity, long lastFrameTime,
            long finishedTime, boolean isRunning) {
        this.converter = converter;
        this.value = value;
        this.velocity = velocity;
        this.lastFrameTime = lastFrameTime;
        this.finishedTime = finishedTime;
        this.isRunning = isRunning;
    }

    @Override
    public String toString() {
        return "AnimationState(value=" + this.value + ", velocity=" + this.velocity + ", isRunning=" + this.isRunning
                + ", lastFrameTimeNanos=" + this.lastFrameTime + ", finishedTimeNanos=" + this.finishedTime + ')';
    }
}
