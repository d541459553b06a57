package unnamed;

/** Bounds of a barcode region in image pixels (minX f, maxX g, minY h, maxY i, all inclusive). */
public final class du {
    public final int f;
    public final int g;
    public final int h;
    public final int i;

    /**
     * Bounds are inclusive: minX 2 and maxX 5 span 4 pixels.
     */
    public du(int minX, int maxX, int minY, int maxY) {
        this.f = minX;
        this.g = maxX;
        this.h = minY;
        this.i = maxY;
    }

    public du(du box) {
        this(box.f, box.g, box.h, box.i);
    }
}
