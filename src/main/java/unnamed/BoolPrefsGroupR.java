package unnamed;

/** Loader of the BoolPrefsT flags: INSTANCE.get() loads them and returns their builder. */
public final class BoolPrefsGroupR implements ValueSupplier {
    public static final BoolPrefsGroupR INSTANCE = new BoolPrefsGroupR();

    @Override
    public Object get() {
        // Reading the static builder makes the JVM initialize BoolPrefsT, creating its flags.
        return BoolPrefsT.builder;
    }
}
