package unnamed;

/** A running job that can be stopped and waited for. */
public final class md1 {
    public final kotlinx.coroutines.Job job;

    public md1(kotlinx.coroutines.Job job) {
        // Rejects null at once, so every later use can rely on job.
        if (job == null) {
            throw new NullPointerException("job");
        }
        this.job = job;
    }
}
