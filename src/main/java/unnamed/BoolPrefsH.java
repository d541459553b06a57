package unnamed;

/** Measurement config flags of the BoolPrefsH group (read from the measurement flag source, else their defaults). */
public final class BoolPrefsH {
    /**
     * All three flags share this builder, so they are read from one source.
     */
    public static final FlagBuilder builder = new FlagBuilder(FlagUris.contentUri("com.google.android.gms.measurement"), "", "", true, true);
    /**
     * Every flag here defaults to false when the source gives no value.
     */
    public static final BooleanFlag enabled = builder.createBoolean("measurement.bool_prefs_h.enabled", false);
    public static final BooleanFlag previewEnabled = builder.createBoolean("measurement.bool_prefs_h.preview_enabled", false);
    public static final BooleanFlag debugEnabled = builder.createBoolean("measurement.bool_prefs_h.debug_enabled", false);

    private BoolPrefsH() {
    }
}
