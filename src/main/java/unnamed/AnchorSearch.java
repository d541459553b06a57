package unnamed;

import java.util.ArrayList;

/** Binary search over a slot table's anchors, sorted by the group index they stand for. */
public final class AnchorSearch {
    private AnchorSearch() {}

    /** The anchor's group index; a negative location counts from the end of a table of effectiveSize groups. */
    private static int indexOf(GroupAnchor anchor, int effectiveSize) {
        int location = anchor.location;
        // For effectiveSize 10, a location of -3 resolves to 7.
        return location < 0 ? effectiveSize + location : location;
    }

    /** The position of the anchor for index, or -(insertion point) - 1 when there is none. */
    public static int search(ArrayList anchors, int index, int effectiveSize) {
        int low = 0;
        int high = anchors.size() - 1;
        while (low <= high) {
            // The unsigned shift keeps low + high from overflowing into a negative index.
            int mid = (low + high) >>> 1;
            // Every element must be a GroupAnchor, or the cast throws.
            int found = indexOf((GroupAnchor) anchors.get(mid), effectiveSize);
            if (found < index) {
                low = mid + 1;
            } else if (found > index) {
                high = mid - 1;
            } else {
                return mid;
            }
        }
        return -(low + 1);
    }

    /** Where the anchor for index is, or would be inserted. */
    public static int locationOf(ArrayList anchors, int index, int effectiveSize) {
        int location = search(anchors, index, effectiveSize);
        // This undoes the miss encoding, e.g. -3 becomes insertion point 2.
        return location >= 0 ? location : -(location + 1);
    }
}
