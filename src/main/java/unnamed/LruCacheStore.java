package unnamed;

/**
 * Handle of a small store with the capacity its creator chose; callers use instances only by
 * identity, as a lock or as a traversal key.
 */
public final class LruCacheStore {
    public final int maxSize;

    public LruCacheStore(int maxSize) {
        // maxSize is stored as given, without a range check.
        this.maxSize = maxSize;
    }
}
