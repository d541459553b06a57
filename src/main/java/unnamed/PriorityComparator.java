package unnamed;

import java.util.Comparator;

/** Orders values by kind: 12 sorts launcher bindings by function key (F1 before F2 ... before F12); other kinds use the values' natural order. */
public final class PriorityComparator implements Comparator<Object> {
    public final int kind;

    public PriorityComparator(int kind) {
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public int compare(Object a, Object b) {
        if (kind == 12) {
            // Integer.compare avoids the overflow that subtracting the numbers could cause.
            return Integer.compare(((LauncherBinding) a).functionNumber(), ((LauncherBinding) b).functionNumber());
        }
        // Other kinds need Comparable values, or the cast throws ClassCastException.
        return ((Comparable<Object>) a).compareTo(b);
    }
}
