package unnamed;

import java.util.List;

/** The body of one CCT upload: the log requests sent together in one POST. */
public final class LogBatch {
    public final List logRequests;

    public LogBatch(List logRequests) {
        // A null list fails at construction, so equals and hashCode never see null.
        if (logRequests == null) {
            throw new NullPointerException("Null logRequests");
        }
        this.logRequests = logRequests;
    }

    @Override
    public boolean equals(Object o) {
        return o == this || (o instanceof LogBatch && this.logRequests.equals(((LogBatch) o).logRequests));
    }

    @Override
    public int hashCode() {
        // The list's hash XORed with 1000003; equal batches give equal hashes.
        return this.logRequests.hashCode() ^ 1000003;
    }

    @Override
    public String toString() {
        return "BatchedLogRequest{logRequests=" + this.logRequests + "}";
    }
}
