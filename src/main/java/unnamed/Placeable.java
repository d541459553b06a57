package unnamed;

/**
 * A measured child, placed by its parent at an offset.
 */
public class Placeable extends ChildMeasurable {
    public int x;
    public int y;
    public boolean placed;
    /** Where drawing goes while this placeable is drawn, set by the one drawing it. */
    public CanvasDrawScope layer;
    /** Draws the content this placeable wraps, set with layer. */
    public ValueSupplier2 content;

    /**
     * The offset stays 0,0 and placed stays false until placeAt.
     */
    public Placeable(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** Draws the content this placeable wraps; without any nothing lies below. */
    public void drawContent() {
        // With no content set, this draws nothing.
        if (this.content != null) {
            this.content.getValue();
        }
    }

    /**
     * Marks the placeable as placed. A later call replaces the offset.
     */
    public void placeAt(int x, int y) {
        this.x = x;
        this.y = y;
        this.placed = true;
    }
}
