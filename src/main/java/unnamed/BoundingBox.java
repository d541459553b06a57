/*
 * Holds an immutable rectangle of image pixels; the copy constructor duplicates another box's four
 * bounds.
 */
package unnamed;

/** Bounds of a barcode region in image pixels (minX f, maxX g, minY h, maxY i, all inclusive). */
public final class BoundingBox {
    public final int minX;
    public final int maxX;
    public final int minY;
    public final int maxY;

    public BoundingBox(int minX, int maxX, int minY, int maxY) {
        this.minX = minX;
        this.maxX = maxX;
        this.minY = minY;
        this.maxY = maxY;
    }

    public BoundingBox(BoundingBox box) {
        // The fields are final ints, so the copy shares nothing with box.
        this(box.minX, box.maxX, box.minY, box.maxY);
    }
}
