package unnamed;

/**
 * A task due at a time in nanoseconds.
 */
public abstract class TimedTask implements Runnable {
    /**
     * The due time; it is final and cannot change once the task is made.
     */
    public final long nanoTime;

    public TimedTask(long nanoTime) {
        this.nanoTime = nanoTime;
    }

    @Override
    public String toString() {
        return "Delayed[nanos=" + this.nanoTime + "]";
    }
}
