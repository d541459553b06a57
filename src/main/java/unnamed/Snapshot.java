package unnamed;

/**
 * A snapshot the state records are read and written in; a thread enters it through
 * CacheRuntime.threadSnapshot.
 */
public class Snapshot extends StateSnapshot {
    /**
     * Only hands id and invalid to StateSnapshot; no state of its own.
     */
    public Snapshot(long id, IdSet invalid) {
        super(id, invalid);
    }
}
