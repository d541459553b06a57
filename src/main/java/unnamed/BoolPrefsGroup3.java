package unnamed;


/** Loader of the BoolPrefsGroup3Flags flags: SUPPLIER.get() loads them and returns their builder. */
public final class BoolPrefsGroup3 implements ValueSupplier {
    public static final BoolPrefsGroup3 SUPPLIER = new BoolPrefsGroup3();

    @Override
    public Object get() {
        return BoolPrefsGroup3Flags.builder;
    }
}
