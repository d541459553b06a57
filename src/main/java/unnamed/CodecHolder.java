/*
 * Shared single holder whose get returns its supplier's stored instance cast to MeasurementFlags;
 * prime calls get, forcing INSTANCE to be initialized.
 */
package unnamed;

public final class CodecHolder implements ValueSupplier {
    public static final CodecHolder INSTANCE = new CodecHolder();
    public final InstanceSupplier supplier;

    public CodecHolder() {
        MeasurementFlags flags = new MeasurementFlags();
        supplier = new InstanceSupplier(flags);
    }

    public static void prime() {
        INSTANCE.get();
    }

    @Override
    public final Object get() {
        return (MeasurementFlags) supplier.instance;
    }
}
