package unnamed;

/**
 * Marks a group of the slot table by its index.
 */
public final class SlotAnchor {
    /**
     * Public and mutable. SlotCursor.anchorIndex reads it as the group index.
     */
    public int location;

    public SlotAnchor(int location) {
        this.location = location;
    }
}
