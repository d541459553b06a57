package unnamed;

/** Loader of the BoolPrefsE flags: INSTANCE.get() loads them and returns their builder. */
public final class BoolPrefsGroupE implements ValueSupplier {
    public static final BoolPrefsGroupE INSTANCE = new BoolPrefsGroupE();

    @Override
    public Object get() {
        // Reading the static builder makes the JVM initialize BoolPrefsE, creating its flags.
        return BoolPrefsE.builder;
    }
}
