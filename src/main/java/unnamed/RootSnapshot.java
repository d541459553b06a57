package unnamed;

/**
 * The global snapshot: the one read and written outside any entered snapshot.
 */
public final class RootSnapshot extends Snapshot {
    /**
     * id and invalid go to Snapshot unchanged.
     */
    public RootSnapshot(long id, IdSet invalid) {
        super(id, invalid);
    }
}
