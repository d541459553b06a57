package unnamed;

/**
 * Flag group for the attribution triggers; initialize loads the flag before the triggers flag is read.
 */
public final class BoolPrefsGroupH implements ValueSupplier {
    public static final BoolPrefsGroupH INSTANCE = new BoolPrefsGroupH();
    /**
     * On by default, unlike the other measurement flags nearby, which default to false.
     */
    public final BooleanFlag triggersEnabled = new FlagBuilder(FlagUris.contentUri("com.google.android.gms.measurement"), "", "", true, true)
            .createBoolean("measurement.rb.attribution.enable_triggers", true);

    /**
     * This only reads the triggers flag's value; get() returns that same flag.
     */
    public static boolean initialize() {
        return ((Boolean) ((BooleanFlag) INSTANCE.get()).getValue()).booleanValue();
    }

    @Override
    public final Object get() {
        return triggersEnabled;
    }
}
