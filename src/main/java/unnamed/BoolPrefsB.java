package unnamed;

/** Measurement config flags of the BoolPrefsB group (read from the measurement flag source, else their defaults). */
public final class BoolPrefsB {
    /**
     * Must stay above the flag below, since static fields are set up in order.
     */
    public static final FlagBuilder builder = new FlagBuilder(FlagUris.contentUri("com.google.android.gms.measurement"), "", "", true, true);
    public static final BooleanFlag value = builder.createBoolean("measurement.bool_prefs_b.value", false);

    private BoolPrefsB() {
    }
}
