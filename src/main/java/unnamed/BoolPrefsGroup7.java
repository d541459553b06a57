package unnamed;


/** Loader of the BoolPrefsGroup7Flags flags: SUPPLIER.get() loads them and returns their builder. */
public final class BoolPrefsGroup7 implements ValueSupplier {
    public static final BoolPrefsGroup7 SUPPLIER = new BoolPrefsGroup7();

    @Override
    public Object get() {
        return BoolPrefsGroup7Flags.builder;
    }
}
