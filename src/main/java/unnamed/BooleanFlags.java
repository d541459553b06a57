package unnamed;


/** Config flags of the BooleanFlags group, read from the measurement flag source. */
public final class BooleanFlags {
    public static final FlagBuilder builder = new FlagBuilder(FlagUris.contentUri("com.google.android.gms.measurement"), "", "", true, true);
    /**
     * Both flags default to false but are typed PhenotypeFlag, so readers must cast their values.
     */
    public static final PhenotypeFlag VALUE_19 = builder.createBoolean("measurement.config.booleanflags_value_19", false);
    public static final PhenotypeFlag VALUE_20 = builder.createBoolean("measurement.config.booleanflags_value_20", false);

    private BooleanFlags() {
    }
}
