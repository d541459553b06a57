/*
 * Describes a run of items from a source, starting at a non-negative index with a positive size;
 * the constructor throws through Preconditions3 for anything else.
 */
package unnamed;

public final class IndexRange {
    public final int startIndex;
    public final int size;
    public final ItemSource source;

    public IndexRange(int startIndex, int size, ItemSource source) {
        this.startIndex = startIndex;
        this.size = size;
        this.source = source;
        if (startIndex < 0) {
            Preconditions3.
                    illegalArgument("startIndex should be >= 0");
        }
        if (size > 0) {
            return;
        }
        Preconditions3.
                illegalArgument("size should be > 0");
    }
}
