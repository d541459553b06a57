package unnamed;


/** Loader of the BoolPrefsGroup4Flags flags: SUPPLIER.get() loads them and returns their builder. */
public final class BoolPrefsGroup4 implements ValueSupplier {
    public static final BoolPrefsGroup4 SUPPLIER = new BoolPrefsGroup4();

    @Override
    public Object get() {
        return BoolPrefsGroup4Flags.builder;
    }
}
