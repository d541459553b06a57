package unnamed;


/** Config flags of the PrefsRepository group, read from the measurement flag source. */
public final class PrefsRepositoryFlags {
    /**
     * One builder shared by every flag below, so all read the same source with the same settings.
     */
    public static final FlagBuilder builder = new FlagBuilder(FlagUris.contentUri("com.google.android.gms.measurement"), "", "", true, true);
    /**
     * The name strings are the lookup keys: renaming a field is harmless, changing a string reads
     * another flag. Longs default to 0.
     */
    public static final PhenotypeFlag settingInt0 = builder.createLong("measurement.config.setting_int0", 0L);
    public static final PhenotypeFlag settingInt15 = builder.createLong("measurement.config.setting_int15", 0L);
    public static final PhenotypeFlag settingInt19 = builder.createLong("measurement.config.setting_int19", 0L);
    public static final PhenotypeFlag settingInt23 = builder.createLong("measurement.config.setting_int23", 0L);
    public static final PhenotypeFlag settingInt4 = builder.createLong("measurement.config.setting_int4", 0L);
    public static final PhenotypeFlag settingInt5 = builder.createLong("measurement.config.setting_int5", 0L);
    public static final PhenotypeFlag settingLong3 = builder.createLong("measurement.config.setting_long3", 0L);
    /**
     * String flags are built with the constructor and the shared builder.
     */
    public static final PhenotypeFlag settingString11 = new PhenotypeFlag(builder, "measurement.config.setting_string11", "");
    public static final PhenotypeFlag settingString7 = new PhenotypeFlag(builder, "measurement.config.setting_string7", "");
    public static final PhenotypeFlag settingString8 = new PhenotypeFlag(builder, "measurement.config.setting_string8", "");

    private PrefsRepositoryFlags() {
    }
}
