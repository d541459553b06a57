/*
 * Declares one accessor that hands out the owner's PlacementScope.
 */
package unnamed;

/**
 * The owner of a layout tree: the view that hosts it.
 */
public interface LayoutOwner {
    PlacementScope getPlacementScope();
}
