package unnamed;

import java.util.Comparator;

/** Shared orderings. */
public final class Orderings {
    /**
     * Nulls sort before every other key. Non-null keys must be mutually Comparable, or comparing
     * throws ClassCastException.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static final Comparator KEY_ORDER = Comparator.nullsFirst(Comparator.naturalOrder());

    private Orderings() {
    }
}
