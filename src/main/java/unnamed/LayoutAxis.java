package unnamed;

/**
 * The main axis of a lazy list.
 */
public enum LayoutAxis {
    /**
     * Vertical lays items top to bottom, Horizontal side by side.
     */
    Vertical,
    Horizontal
}
