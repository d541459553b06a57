package unnamed;

/**
 * The running state of one animation: its value and velocity at lastFrameTime, when it started and
 * (once it stops) when it finished.
 */
public final class StateTarget {
    public Object value;
    public AnimationVector velocity;
    public final long startTime;
    public long lastFrameTime;
    /**
     * Long.MIN_VALUE marks an animation that has not finished yet.
     */
    public long finishedTime = Long.MIN_VALUE;
    public boolean isRunning = true;

    public StateTarget(Object initialValue, AnimationVector initialVelocity, long startTime) {
        this.value = initialValue;
        this.velocity = initialVelocity;
        this.startTime = startTime;
        // Before any frame, lastFrameTime is the start time.
        this.lastFrameTime = startTime;
    }
}
