package unnamed;

/**
 * A completion handler installed on a job; invoked once with the job's failure, or null.
 */
public abstract class JobHandlerNode implements Handle {
    public JobBase job;

    public OwnerJob getJob() {
        JobBase owner = this.job;
        if (owner == null) {
            throw new IllegalStateException("job is not initialized");
        }
        return owner;
    }

    public abstract void invoke(Throwable cause);

    @Override
    public void dispose() {
        // Needs job set, which invokeOnCompletion does when installing the handler.
        this.job.removeHandler(this);
    }
}
