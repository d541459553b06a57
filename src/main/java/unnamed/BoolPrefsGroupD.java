package unnamed;

/**
 * Flag group for finishing the previous session when a new one starts; flush loads the flag.
 */
public final class BoolPrefsGroupD implements ValueSupplier {
    public static final BoolPrefsGroupD INSTANCE = new BoolPrefsGroupD();
    /**
     * Off by default, so the previous session is finished only when the flag source turns it on.
     */
    public final BooleanFlag finishPreviousOnStart = new FlagBuilder(FlagUris.contentUri("com.google.android.gms.measurement"), "", "", true, true)
            .createBoolean("measurement.session.finish_previous_on_start", false);

    /**
     * This only reads the flag's value; get() returns that same flag.
     */
    public static boolean flush() {
        return ((Boolean) ((BooleanFlag) INSTANCE.get()).getValue()).booleanValue();
    }

    @Override
    public final Object get() {
        return finishPreviousOnStart;
    }
}
