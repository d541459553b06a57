package unnamed;

/** Measurement config flags of the LongPrefs group (read from the measurement flag source, else their defaults). */
public final class LongPrefs {
    public static final FlagBuilder builder = new FlagBuilder(FlagUris.contentUri("com.google.android.gms.measurement"), "", "", true, true);
    /**
     * Defaults to 0L; its builder is separate but built with the same arguments as
     * LongFlags.builder.
     */
    public static final PhenotypeFlag value = builder.createLong("measurement.long_prefs.value", 0L);

    private LongPrefs() {
    }
}
