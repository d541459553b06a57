package unnamed;

/** Shared empty collections. */
public final class EmptyCollections {
    private EmptyCollections() {}

    /** An empty table that refuses entries. */
    public static final IntObjectTable emptyIntObjectTable = new IntObjectTable(0) {
        // put always throws, so this shared instance stays empty for every user.
        @Override
        public void put(int key, Object value) {
            throw new UnsupportedOperationException("the empty table cannot be changed");
        }
    };
}
