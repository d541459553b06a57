package unnamed;

/** Thrown when no barcode (or no usable black point) is found in an image; one shared instance without a stack trace. */
public final class sk2 extends q53 {
    public static final sk2 d = new sk2();

    /**
     * Private constructor: d is the only instance, so every throw shares it.
     */
    private sk2() {
    }
}
