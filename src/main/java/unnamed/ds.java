package unnamed;

/** Barcode formats a result may come from. */
public enum ds {
    /**
     * The only format listed; fa4 results always use it.
     */
    UPC_EAN_EXTENSION
}
