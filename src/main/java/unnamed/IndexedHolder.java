package unnamed;

/** Entries grouped by key. */
public final class IndexedHolder {
    public final ScatterTable table;

    /**
     * Keeps the given table itself, so its later changes show here.
     */
    public IndexedHolder(ScatterTable table) {
        this.table = table;
    }
}
