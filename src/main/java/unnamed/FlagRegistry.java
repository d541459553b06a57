package unnamed;

/**
 * Flag group for per-second event timestamps; init reads its flag so the group is loaded.
 */
public final class FlagRegistry {
    private FlagRegistry() {}

    /**
     * Full flag name with empty prefixes, a default of false, and the measurement package URI.
     */
    public static final BooleanFlag dedupeTimestamps = new FlagBuilder(FlagUris.contentUri("com.google.android.gms.measurement"), "", "", true, true)
            .createBoolean("measurement.events.dedupe_timestamps_per_second", false);

    public static boolean init() {
        // Reading the value is what loads the group. The result is the flag's boolean.
        return ((Boolean) dedupeTimestamps.getValue()).booleanValue();
    }
}
