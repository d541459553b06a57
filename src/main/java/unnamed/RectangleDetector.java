package unnamed;

/** Looks for the white rectangle around a code, starting from a 30-pixel box at the image centre. */
public final class RectangleDetector {
    private static final int INIT_SIZE = 10;

    public final BitMatrix image;
    public final int height;
    public final int width;
    public final int leftInit;
    public final int rightInit;
    public final int downInit;
    public final int upInit;

    public RectangleDetector(BitMatrix image) throws NotFoundException {
        this(image, INIT_SIZE, image.width / 2, image.height / 2);
    }

    public RectangleDetector(BitMatrix image, int initSize, int x, int y) throws NotFoundException {
        this.image = image;
        this.height = image.height;
        this.width = image.width;
        // With the default size of 10 on a 100×80 image, x=50 and y=40 give left 45, right 55, up
        // 35, down 45.
        int halfSize = initSize / 2;
        this.leftInit = x - halfSize;
        this.rightInit = x + halfSize;
        this.upInit = y - halfSize;
        this.downInit = y + halfSize;
        // The starting box must lie wholly inside the image, or there is nothing to search from.
        if (upInit < 0 || leftInit < 0 || downInit >= height || rightInit >= width) {
            throw NotFoundException.instance;
        }
    }
}
