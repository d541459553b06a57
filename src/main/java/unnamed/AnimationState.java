/*
 * Holds the mutable state of one animation in public fields that callers change directly; toString
 * prints every field.
 */
package unnamed;

/** The state of an animation: its value and velocity, its frame times and whether it is running. */
public final class AnimationState {
    public Object value;
    public Object velocity;
    public long lastFrameTimeNanos;
    public long finishedTimeNanos;
    public boolean isRunning;

    /**
     * Stores every argument as given, without checks; value and velocity may be of any type.
     */
    public AnimationState(Object value, Object velocity, long lastFrameTimeNanos, long finishedTimeNanos, boolean isRunning) {
        this.value = value;
        this.velocity = velocity;
        this.lastFrameTimeNanos = lastFrameTimeNanos;
        this.finishedTimeNanos = finishedTimeNanos;
        this.isRunning = isRunning;
    }

    @Override
    public String toString() {
        return "AnimationState(value=" + value + ", velocity=" + velocity + ", isRunning=" + isRunning
                + ", lastFrameTimeNanos=" + lastFrameTimeNanos + ", finishedTimeNanos=" + finishedTimeNanos + ')';
    }
}
