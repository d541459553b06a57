package unnamed;

/** Measurement config flags of the BoolPrefsE group (read from the measurement flag source, else their defaults). */
public final class BoolPrefsE {
    /**
     * Must stay above the flag below, since static fields are set up in order.
     */
    public static final FlagBuilder builder = new FlagBuilder(FlagUris.contentUri("com.google.android.gms.measurement"), "", "", true, true);
    public static final BooleanFlag value = builder.createBoolean("measurement.bool_prefs_e.value", false);

    private BoolPrefsE() {
    }
}
