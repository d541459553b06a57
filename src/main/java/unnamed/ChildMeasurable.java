package unnamed;

/**
 * A measured child: the width and height it took under its constraints, ready to be placed.
 */
public abstract class ChildMeasurable {
    /**
     * Both stay zero until the child is measured.
     */
    public int width;
    public int height;
}
