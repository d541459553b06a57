package unnamed;

/**
 * One measurement session: when it started and ended, and whether it was prepared and finished.
 */
public final class ConnectionEntry {
    public final String id;
    /**
     * start refuses an entry until this is set.
     */
    public boolean prepared;
    public long startedAt;
    public long endedAt;
    public boolean finished;

    public ConnectionEntry(String id) {
        this.id = id;
    }
}
