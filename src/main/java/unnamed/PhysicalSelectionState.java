/*
 * An enum with one constant, STALE_PHYSICAL_SELECTION, and no other members.
 */
package unnamed;

public enum PhysicalSelectionState {
    STALE_PHYSICAL_SELECTION;

}
