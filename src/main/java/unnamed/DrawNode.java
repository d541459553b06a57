package unnamed;

/**
 * A node that draws into the placeable being drawn, around the content it wraps.
 */
public interface DrawNode {
    void draw(Placeable placeable);

    /** Whether hovering over the node invalidates its drawing by itself. */
    boolean shouldTrackHover();
}
