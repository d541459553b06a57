package unnamed;


/** Loader of the BoolPrefsGroup2Flags flags: SUPPLIER.get() loads them and returns their builder. */
public final class BoolPrefsGroup2 implements ValueSupplier {
    public static final BoolPrefsGroup2 SUPPLIER = new BoolPrefsGroup2();

    @Override
    public Object get() {
        return BoolPrefsGroup2Flags.builder;
    }
}
