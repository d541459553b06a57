/*
 * Wraps a coroutine Job and rejects null with a NullPointerException when constructed.
 */
package unnamed;

/** A running job that can be stopped and waited for. */
public final class StoppableJob {
    public final kotlinx.coroutines.Job job;

    public StoppableJob(kotlinx.coroutines.Job job) {
        if (job == null) {
            throw new NullPointerException("job");
        }
        this.job = job;
    }
}
