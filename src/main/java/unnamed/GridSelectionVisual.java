/*
 * Pairs a visual index with an optional slot placement as an immutable value compared field by
 * field.
 */
package unnamed;

public final class GridSelectionVisual {
    public final int visualIndex;
    public final SlotPlacement placement;

    public GridSelectionVisual(int i, SlotPlacement slotPlacement) {
        this.visualIndex = i;
        this.placement = slotPlacement;
    }

    @Override
    public final boolean equals(Object other) {
        // Equal when the indexes match and the placements are both null or equal to each other.
        if (this == other) {
            return true;
        }
        if (!(other instanceof GridSelectionVisual)) {
            return false;
        }
        GridSelectionVisual gridSelectionVisual = (GridSelectionVisual) other;
        if (this.visualIndex != gridSelectionVisual.visualIndex) {
            return false;
        }
        if (Comparisons.areEqual(this.placement, gridSelectionVisual.placement)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Multiplies the index by 31 and adds the placement's hash, using 0 for a null placement;
        // for example, index 2 with no placement gives 62.
        int i = this.visualIndex * 31;
        SlotPlacement slotPlacement = this.placement;
        return i + (slotPlacement == null ? 0 : slotPlacement.hashCode());
    }

    @Override
    public final String toString() {
        return "GridSelectionVisual(visualIndex=" + this.visualIndex + ", placement=" + this.placement + ")";
    }
}
