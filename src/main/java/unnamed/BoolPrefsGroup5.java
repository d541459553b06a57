package unnamed;


/** Loader of the BoolPrefsGroup5Flags flags: SUPPLIER.get() loads them and returns their builder. */
public final class BoolPrefsGroup5 implements ValueSupplier {
    public static final BoolPrefsGroup5 SUPPLIER = new BoolPrefsGroup5();

    @Override
    public Object get() {
        return BoolPrefsGroup5Flags.builder;
    }
}
