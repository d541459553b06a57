package unnamed;

/** Loader of the BoolPrefsF flags: INSTANCE.get() loads them and returns their builder. */
public final class BoolPrefsGroupI implements ValueSupplier {
    public static final BoolPrefsGroupI INSTANCE = new BoolPrefsGroupI();

    @Override
    public Object get() {
        // Reading the static builder makes the JVM initialize BoolPrefsF, creating its flags.
        return BoolPrefsF.builder;
    }
}
