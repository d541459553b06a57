package unnamed;

/** Measurement config flags of the PrefsRepo group (read from the measurement flag source, else their defaults). */
public final class PrefsRepo {
    /**
     * All flags here share one builder, so they read the same source with the same settings.
     */
    public static final FlagBuilder builder = new FlagBuilder(FlagUris.contentUri("com.google.android.gms.measurement"), "", "", true, true);
    /**
     * Each flag's second argument is its default, used when the source has no value; the name
     * string is the lookup key.
     */
    public static final PhenotypeFlag pageCount = builder.createLong("measurement.prefs_repo.page_count", 0L);
    public static final PhenotypeFlag lastPageId = builder.createLong("measurement.prefs_repo.last_page_id", 0L);
    public static final PhenotypeFlag selectedPage = builder.createLong("measurement.prefs_repo.selected_page", 0L);
    public static final PhenotypeFlag lastUpdated = builder.createLong("measurement.prefs_repo.last_updated", 0L);
    /**
     * String flags are built with the constructor, since the builder is used here only for longs.
     */
    public static final PhenotypeFlag localeTag = new PhenotypeFlag(builder, "measurement.prefs_repo.locale_tag", "");
    public static final PhenotypeFlag themeName = new PhenotypeFlag(builder, "measurement.prefs_repo.theme_name", "");
    public static final PhenotypeFlag sourceUrl = new PhenotypeFlag(builder, "measurement.prefs_repo.source_url", "");
    public static final PhenotypeFlag deviceId = new PhenotypeFlag(builder, "measurement.prefs_repo.device_id", "");

    private PrefsRepo() {
    }
}
