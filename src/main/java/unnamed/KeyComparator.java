package unnamed;

import java.util.Comparator;

/**
 * Natural order of comparable keys.
 */
public final class KeyComparator implements Comparator<Comparable> {
    @Override
    public int compare(Comparable a, Comparable b) {
        // A null first key throws NullPointerException. Keys of unrelated types may throw
        // ClassCastException.
        return a.compareTo(b);
    }
}
