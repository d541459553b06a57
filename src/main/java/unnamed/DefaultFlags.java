package unnamed;


/** Config flags of the DefaultFlags group, read from the measurement flag source. */
public final class DefaultFlags {
    public static final FlagBuilder builder = new FlagBuilder(FlagUris.contentUri("com.google.android.gms.measurement"), "", "", true, true);
    /**
     * false is the value used when the source holds nothing for this name.
     */
    public static final PhenotypeFlag VALUE = builder.createBoolean("measurement.config.defaultflags_value", false);

    private DefaultFlags() {
    }
}
