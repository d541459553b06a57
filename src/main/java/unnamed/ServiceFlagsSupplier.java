package unnamed;

/** Supplies the flags of ServiceFlags, loading them on first use. */
public final class ServiceFlagsSupplier implements ValueSupplier {
    public static final ServiceFlagsSupplier INSTANCE = new ServiceFlagsSupplier();

    @Override
    public Object get() {
        return new ConfigFlag[]{ServiceFlags.ENABLED};
    }
}
