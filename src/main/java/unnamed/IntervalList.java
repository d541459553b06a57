package unnamed;

/** The intervals of a lazy list, each an IndexRange covering totalSize-contiguous item indices. */
public final class IntervalList {
    /**
     * totalSize is kept apart from entries, and IntervalVector.add does not update it.
     */
    public int totalSize;
    public final IntervalVector entries = new IntervalVector();
}
