package unnamed;

/** One host that the computer manager polls: its details, the lock guarding them and its poll job. */
public final class PollingEntry {
    public final ComputerDetails computer;
    /**
     * A per-entry monitor, so polls of different hosts never contend for one lock.
     */
    public final Object lock = new Object();
    /**
     * Stays 0 until the first successful poll.
     */
    public long lastSuccessfulPollMs;
    public Job2 pollJob;
    public Thread pollThread;

    public PollingEntry(ComputerDetails computer) {
        this.computer = computer;
    }
}
