package unnamed;

/**
 * One node of a hash trie: its entries side by side (key, value) in buffer.
 */
public final class ParentScope {
    public final Object[] buffer;
    /**
     * Counts pairs, each taking two slots in buffer.
     */
    public final int entryCount;

    public ParentScope(Object[] buffer, int entryCount) {
        this.buffer = buffer;
        this.entryCount = entryCount;
    }
}
