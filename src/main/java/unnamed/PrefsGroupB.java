package unnamed;

/** Loader of the LongPrefs flags: INSTANCE.get() loads them and returns their builder. */
public final class PrefsGroupB implements ValueSupplier {
    public static final PrefsGroupB INSTANCE = new PrefsGroupB();

    @Override
    public Object get() {
        // Reading builder forces LongPrefs' class initialization, which creates all its flags.
        return LongPrefs.builder;
    }
}
