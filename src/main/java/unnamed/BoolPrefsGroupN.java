package unnamed;

/** Loader of the BoolPrefsR flags: INSTANCE.get() loads them and returns their builder. */
public final class BoolPrefsGroupN implements ValueSupplier {
    public static final BoolPrefsGroupN INSTANCE = new BoolPrefsGroupN();

    @Override
    public Object get() {
        // Reading the static builder makes the JVM initialize BoolPrefsR, creating its flags.
        return BoolPrefsR.builder;
    }
}
