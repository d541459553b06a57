package unnamed;


/** Config flags of the PrefsRepositoryGroup2 group, read from the measurement flag source. */
public final class PrefsRepositoryGroup2Flags {
    /**
     * Its own builder, separate from the one in PrefsRepositoryFlags.
     */
    public static final FlagBuilder builder = new FlagBuilder(FlagUris.contentUri("com.google.android.gms.measurement"), "", "", true, true);
    /**
     * Both flags default to 0 when the source has no value for them.
     */
    public static final PhenotypeFlag settingInt2 = builder.createLong("measurement.config.setting_int2", 0L);
    public static final PhenotypeFlag settingLong1 = builder.createLong("measurement.config.setting_long1", 0L);

    private PrefsRepositoryGroup2Flags() {
    }
}
