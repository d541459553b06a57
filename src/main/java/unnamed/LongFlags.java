package unnamed;


/** Config flags of the LongFlags group, read from the measurement flag source. */
public final class LongFlags {
    /**
     * Every flag in this group shares one builder for the measurement content URI.
     */
    public static final FlagBuilder builder = new FlagBuilder(FlagUris.contentUri("com.google.android.gms.measurement"), "", "", true, true);
    /**
     * Each flag here is a long with default 0L, the value used when the source supplies none.
     */
    public static final PhenotypeFlag VALUE_18 = builder.createLong("measurement.config.longflags_value_18", 0L);
    public static final PhenotypeFlag VALUE_21 = builder.createLong("measurement.config.longflags_value_21", 0L);
    public static final PhenotypeFlag VALUE_22 = builder.createLong("measurement.config.longflags_value_22", 0L);
    public static final PhenotypeFlag VALUE_23 = builder.createLong("measurement.config.longflags_value_23", 0L);
    public static final PhenotypeFlag VALUE_24 = builder.createLong("measurement.config.longflags_value_24", 0L);
    public static final PhenotypeFlag VALUE_25 = builder.createLong("measurement.config.longflags_value_25", 0L);
    public static final PhenotypeFlag VALUE_26 = builder.createLong("measurement.config.longflags_value_26", 0L);
    public static final PhenotypeFlag VALUE_27 = builder.createLong("measurement.config.longflags_value_27", 0L);
    public static final PhenotypeFlag VALUE_28 = builder.createLong("measurement.config.longflags_value_28", 0L);

    private LongFlags() {
    }
}
