package unnamed;

/** The stick element whose direction values a key picker sets. */
public final class MiddleHolder {
    /**
     * Kept as given. The picker writes its direction values into it.
     */
    public final ElementType33 element;

    public MiddleHolder(ElementType33 element) {
        this.element = element;
    }
}
