package unnamed;

/**
 * The smallest and largest height, in pixels, that the terminal keyboard may take on a screen.
 */
public final class KeyboardHeightRange {
    public final int minHeight;
    public final int maxHeight;

    /**
     * Unchecked here; LayoutCalculator.calculate keeps minHeight at or below maxHeight.
     */
    public KeyboardHeightRange(int minHeight, int maxHeight) {
        this.minHeight = minHeight;
        this.maxHeight = maxHeight;
    }
}
