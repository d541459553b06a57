package unnamed;

/** Loader of the BoolPrefsO flags: INSTANCE.get() loads them and returns their builder. */
public final class BoolPrefsGroupO implements ValueSupplier {
    public static final BoolPrefsGroupO INSTANCE = new BoolPrefsGroupO();

    @Override
    public Object get() {
        // Reading the static builder makes the JVM initialize BoolPrefsO, creating its flags.
        return BoolPrefsO.builder;
    }
}
