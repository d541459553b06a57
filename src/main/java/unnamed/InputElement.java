package unnamed;

/** An on-screen input element of an overlay layout. */
public interface InputElement {
    /**
     * Callers can check this before asking applyColor to recolour the element.
     */
    boolean supportsAutoColor();

    /** Recolours the element for the scheme; true if a colour was applied. */
    boolean applyColor(ColorScheme scheme, Object extra);
}
