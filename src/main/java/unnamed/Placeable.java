package unnamed;

/**
 * A measured child, placed by its parent at an offset.
 */
public class Placeable extends ChildMeasurable {
    public int x;
    public int y;
    public boolean placed;

    public Placeable(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void placeAt(int x, int y) {
        this.x = x;
        this.y = y;
        this.placed = true;
    }
}
