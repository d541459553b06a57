package unnamed;

/** Loader of the BoolPrefsC flags: INSTANCE.get() loads them and returns their builder. */
public final class BoolPrefsGroupG implements ValueSupplier {
    public static final BoolPrefsGroupG INSTANCE = new BoolPrefsGroupG();

    @Override
    public Object get() {
        // Reading the static builder makes the JVM initialize BoolPrefsC, creating its flags.
        return BoolPrefsC.builder;
    }
}
