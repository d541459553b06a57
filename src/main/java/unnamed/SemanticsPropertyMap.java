/*
 * Stores a node's semantics properties in a ScatterTable, writing under typed SemanticsKey keys
 * but reading back by any Object key.
 */
package unnamed;

/**
 * The semantics properties of one node, by key.
 */
public final class SemanticsPropertyMap {
    public final ScatterTable props = new ScatterTable();

    public void set(SemanticsKey key, Object value) {
        this.props.put(key, value);
    }

    /** The value under key, or null when the node lacks it. */
    public Object getOrNull(Object key) {
        return this.props.get(key);
    }
}
