package unnamed;

/** Holds the paired host's HTTP client for a request made off the caller's thread. */
public final class JobHolder {
    /**
     * Set once at construction and never changed.
     */
    public final NvHttpClient job;

    public JobHolder(NvHttpClient job) {
        this.job = job;
    }
}
