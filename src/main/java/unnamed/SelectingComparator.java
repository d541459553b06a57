package unnamed;

import java.util.Comparator;

/** Comparator whose kind selects the order: 4 puts the largest colour clusters first; other kinds use the natural order. */
public final class SelectingComparator implements Comparator<Object> {
    public final int kind;

    public SelectingComparator(int kind) {
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public int compare(Object a, Object b) {
        if (kind == 4) {
            // Passing b before a sorts cluster counts in descending order.
            return Integer.compare(((ColorCluster) b).count, ((ColorCluster) a).count);
        }
        // Elements must implement Comparable, or this cast throws ClassCastException.
        return ((Comparable<Object>) a).compareTo(b);
    }
}
