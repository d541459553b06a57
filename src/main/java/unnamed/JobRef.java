package unnamed;

/** A supervisor job: a child's failure does not cancel it or its other children. */
public final class JobRef extends TopLevelScope {
    public JobRef(Job2 parent) {
        super(parent);
    }

    @Override
    public boolean handleException(Throwable failure) {
        // Never cancels this job, so its other children keep running.
        return false;
    }
}
