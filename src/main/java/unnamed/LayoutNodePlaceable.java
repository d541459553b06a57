/*
 * Passes its width and height straight to Placeable and adds nothing else.
 */
package unnamed;

/**
 * A placeable that a layout node measures and places: the base of its coordinators and of their
 * lookahead delegates.
 */
public class LayoutNodePlaceable extends Placeable {
    public LayoutNodePlaceable(int width, int height) {
        super(width, height);
    }
}
