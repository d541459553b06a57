/*
 * Records a measured list item and seeds a pair of offsets for each of its placeables.
 */
package unnamed;

import androidx.compose.foundation.lazy.layout.LazyLayoutItemAnimator;

import java.util.ArrayList;
import java.util.List;

/**
 * A measured item of a lazy list: its key, main-axis offset and size, and the (cross, main)
 * offsets of its placeables.
 */
public final class LazyListItem {
    public final Object key;
    public final int size;
    public int offset;
    public boolean nonScrollable;
    public final int[] placeableOffsets;
    public final List placeables;
    public final LazyLayoutItemAnimator animator;

    public LazyListItem(Object key, int offset, int size, List placeables, LazyLayoutItemAnimator animator) {
        this.key = key;
        this.offset = offset;
        this.size = size;
        // A null list becomes an empty one, giving an empty offset array.
        this.placeables = placeables != null ? placeables : new ArrayList();
        this.animator = animator;
        this.placeableOffsets = new int[this.placeables.size() * 2];
        for (int i = 0; i < this.placeables.size(); i++) {
            // Only the main-axis slots get the item offset and the cross slots stay 0, so three
            // placeables at offset 120 give [0, 120, 0, 120, 0, 120].
            this.placeableOffsets[i * 2 + 1] = offset;
        }
    }
}
