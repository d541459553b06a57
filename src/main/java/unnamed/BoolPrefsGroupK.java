package unnamed;

/** Loader of the BoolPrefsL flags: INSTANCE.get() loads them and returns their builder. */
public final class BoolPrefsGroupK implements ValueSupplier {
    public static final BoolPrefsGroupK INSTANCE = new BoolPrefsGroupK();

    @Override
    public Object get() {
        // Reading the static builder makes the JVM initialize BoolPrefsL, creating its flags.
        return BoolPrefsL.builder;
    }
}
