package unnamed;

/** A job that is completed once with a value. */
public final class JobHandle {
    public volatile boolean completed;
    public volatile Object result;

    /** Completes the job; false if it was already completed. */
    public synchronized boolean complete(Object value) {
        if (completed) {
            return false;
        }
        // result is written before completed, so a reader seeing completed true also sees the
        // value.
        result = value;
        completed = true;
        return true;
    }
}
