package unnamed;

/** The stick element whose direction values a key picker sets. */
public final class ElementHolder {
    /**
     * Fixed at construction; a holder never switches element.
     */
    public final ElementType33 element;

    public ElementHolder(ElementType33 element) {
        this.element = element;
    }
}
