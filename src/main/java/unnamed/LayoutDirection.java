package unnamed;

/**
 * The direction a layout reads in.
 */
public enum LayoutDirection {
    /**
     * Ltr reads left to right, Rtl right to left.
     */
    Ltr,
    Rtl
}
