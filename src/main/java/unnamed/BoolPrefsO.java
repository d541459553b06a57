package unnamed;

/** Measurement config flags of the BoolPrefsO group (read from the measurement flag source, else their defaults). */
public final class BoolPrefsO {
    public static final FlagBuilder builder = new FlagBuilder(FlagUris.contentUri("com.google.android.gms.measurement"), "", "", true, true);
    /**
     * Defaults to false; a loader returning the builder initializes this flag too.
     */
    public static final BooleanFlag value = builder.createBoolean("measurement.bool_prefs_o.value", false);

    private BoolPrefsO() {
    }
}
