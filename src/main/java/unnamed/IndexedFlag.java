package unnamed;

/** A flag for one index. */
public final class IndexedFlag {
    public final int index;
    public final boolean flag;

    public IndexedFlag(int index, boolean flag) {
        this.index = index;
        this.flag = flag;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof IndexedFlag && ((IndexedFlag) other).index == index && ((IndexedFlag) other).flag == flag;
    }

    @Override
    public int hashCode() {
        // Both fields feed the hash, consistent with equals.
        return index * 31 + (flag ? 1 : 0);
    }
}
