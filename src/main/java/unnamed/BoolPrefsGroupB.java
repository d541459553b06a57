package unnamed;

/** Loader of the BoolPrefsB flags: INSTANCE.get() loads them and returns their builder. */
public final class BoolPrefsGroupB implements ValueSupplier {
    public static final BoolPrefsGroupB INSTANCE = new BoolPrefsGroupB();

    @Override
    public Object get() {
        // Reading the static builder makes the JVM initialize BoolPrefsB, creating its flags.
        return BoolPrefsB.builder;
    }
}
