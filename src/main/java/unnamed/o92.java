package unnamed;

/**
 * A placeable that a layout node measures and places: the base of its coordinators and of their
 * lookahead delegates.
 */
public class o92 extends Placeable {
    public o92(int width, int height) {
        // The size is fixed at construction and passed straight to Placeable.
        super(width, height);
    }
}
