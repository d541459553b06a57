package unnamed;


/** Loader of the BoolPrefsGroup6Flags flags: SUPPLIER.get() loads them and returns their builder. */
public final class BoolPrefsGroup6 implements ValueSupplier {
    public static final BoolPrefsGroup6 SUPPLIER = new BoolPrefsGroup6();

    @Override
    public Object get() {
        return BoolPrefsGroup6Flags.builder;
    }
}
