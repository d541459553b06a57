package unnamed;

/** Watches host polls: gives per-host timeouts (null for the defaults) and hears each poll's outcome and latency. */
public interface PollListener {
    /**
     * Asked once per host, so each host can have its own timeouts.
     */
    TimeoutConfig lookup(String host);

    void onPollFailed(String host);

    void onPollSucceeded(String host, long latencyMs);
}
