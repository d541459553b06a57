package unnamed;

/** Loader of the BoolPrefsGroupAFlags flags: INSTANCE.get() loads them and returns their builder. */
public final class BoolPrefsGroupA implements ValueSupplier {
    public static final BoolPrefsGroupA INSTANCE = new BoolPrefsGroupA();

    @Override
    public Object get() {
        return BoolPrefsGroupAFlags.builder;
    }
}
