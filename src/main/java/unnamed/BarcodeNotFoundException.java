/*
 * Signals a failed search through one shared instance, so throwing it allocates nothing.
 */
package unnamed;

/** Thrown when no barcode (or no usable black point) is found in an image; one shared instance without a stack trace. */
public final class BarcodeNotFoundException extends ReaderException {
    public static final BarcodeNotFoundException INSTANCE = new BarcodeNotFoundException();

    /**
     * Private so INSTANCE stays the only instance.
     */
    private BarcodeNotFoundException() {
    }
}
