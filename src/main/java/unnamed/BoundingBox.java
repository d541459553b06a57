package unnamed;

/** Bounds of a barcode region in image pixels (minX f, maxX g, minY h, maxY i, all inclusive). */
public final class BoundingBox {
    public final int f;
    public final int g;
    public final int h;
    public final int i;

    public BoundingBox(int minX, int maxX, int minY, int maxY) {
        this.f = minX;
        this.g = maxX;
        this.h = minY;
        this.i = maxY;
    }

    public BoundingBox(BoundingBox box) {
        this(box.f, box.g, box.h, box.i);
    }
}
