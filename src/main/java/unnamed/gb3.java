package unnamed;

/** Kinds of extra data a decoded barcode result may carry. */
public enum gb3 {
    /**
     * Constant order fixes ordinal() and values(); new kinds go at the end.
     */
    ISSUE_NUMBER,
    SUGGESTED_PRICE
}
