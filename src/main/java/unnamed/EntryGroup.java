package unnamed;

/** Limits of the transport event store: total size, batch size, lock wait, event age and event size. */
public final class EntryGroup {
    /**
     * Defaults are a 10,485,760-byte (10 MiB) store, batches of 200, a 10 s lock wait, a cleanup
     * age of 604,800,000 ms (7 days) and 81,920 bytes (80 KiB) per row.
     */
    public static final EntryGroup DEFAULT = new EntryGroup(10L * 1024 * 1024, 200, 10000, 7L * 24 * 60 * 60 * 1000, 80 * 1024);

    public final long maxStorageSizeInBytes;
    public final int loadBatchSize;
    public final int criticalSectionEnterTimeoutMs;
    public final long eventCleanUpAge;
    public final int maxBlobByteSizePerRow;

    public EntryGroup(long maxStorageSizeInBytes, int loadBatchSize, int criticalSectionEnterTimeoutMs, long eventCleanUpAge, int maxBlobByteSizePerRow) {
        this.maxStorageSizeInBytes = maxStorageSizeInBytes;
        this.loadBatchSize = loadBatchSize;
        this.criticalSectionEnterTimeoutMs = criticalSectionEnterTimeoutMs;
        this.eventCleanUpAge = eventCleanUpAge;
        this.maxBlobByteSizePerRow = maxBlobByteSizePerRow;
    }
}
