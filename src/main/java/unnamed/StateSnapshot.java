package unnamed;

/**
 * A snapshot of the state records: its id, the ids it must not see (invalid), how many writes it
 * took (its version), and the observers told of reads and writes in it.
 */
public abstract class StateSnapshot implements Cloneable {
    public long id;
    public IdSet invalid;
    /**
     * The version counts the writes this snapshot took.
     */
    public int writeCount;
    public Callback readObserver;
    public Callback writeObserver;

    public StateSnapshot(long id, IdSet invalid) {
        this.id = id;
        this.invalid = invalid;
    }

    public long getId() {
        return this.id;
    }

    public int getVersion() {
        return this.writeCount;
    }

    /** Whether a record made under recordId is visible in this snapshot. */
    public boolean canSee(long recordId) {
        // Id 0 is never visible, and ids above this snapshot's or marked invalid are hidden; e.g.
        // snapshot 5 sees record 3 unless 3 is invalid.
        return recordId != 0 && recordId <= this.id && !this.invalid.get(recordId);
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
