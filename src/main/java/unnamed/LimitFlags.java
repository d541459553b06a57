package unnamed;

/** The config flags of the measurement upload limits, in events, bytes and milliseconds. */
public final class LimitFlags {
    private LimitFlags() {}

    public static final ConfigFlag COUNT_LIMIT = new ConfigFlag("measurement.upload.max_bundles", 100L);
    /**
     * 65536 bytes is 64 KiB per batch.
     */
    public static final ConfigFlag SIZE_LIMIT = new ConfigFlag("measurement.upload.max_batch_size", 65536L);
    public static final ConfigFlag ENTRY_LIMIT = new ConfigFlag("measurement.upload.max_events_per_bundle", 1000L);
    /**
     * 3600000 ms is one hour, 1800000 ms is 30 minutes, and 15000 ms is 15 seconds.
     */
    public static final ConfigFlag WINDOW = new ConfigFlag("measurement.upload.window_interval", 3600000L);
    public static final ConfigFlag INTERVAL = new ConfigFlag("measurement.upload.interval", 3600000L);
    public static final ConfigFlag DELAY = new ConfigFlag("measurement.upload.initial_upload_delay_time", 15000L);
    public static final ConfigFlag TIMEOUT = new ConfigFlag("measurement.upload.retry_time", 1800000L);
}
