package unnamed;

import java.util.AbstractMap;
import java.util.AbstractSet;
import java.util.ArrayDeque;
import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.Set;

/**
 * A persistent hash map over a trie of TrieMapNodes: plus and minus give a new map and leave this
 * one as it is; the java.util.Map mutators are not supported.
 */
public class TrieMap extends AbstractMap {
    public final TrieMapNode node;
    public final int size;

    public TrieMap(TrieMapNode node, int size) {
        this.node = node;
        this.size = size;
    }

    /** A map of the same kind over the given trie. */
    protected TrieMap newMap(TrieMapNode node, int size) {
        // Subclasses override this so that plus and minus return their own type.
        return new TrieMap(node, size);
    }

    @Override
    public int size() {
        return this.size;
    }

    @Override
    public boolean containsKey(Object key) {
        // Lookups start at the root with shift 0.
        return this.node.containsKey(TrieMapNode.hash(key), key, 0);
    }

    @Override
    public Object get(Object key) {
        return this.node.get(TrieMapNode.hash(key), key, 0);
    }

    /** This map with key mapped to value. */
    public TrieMap plus(Object key, Object value) {
        // put and remove record the change in the entry count in delta[0].
        int[] delta = new int[1];
        TrieMapNode updated = this.node.put(TrieMapNode.hash(key), key, value, 0, delta);
        // If the root is unchanged, this same map is returned.
        return updated == this.node ? this : newMap(updated, this.size + delta[0]);
    }

    /** This map without key. */
    public TrieMap minus(Object key) {
        int[] delta = new int[1];
        TrieMapNode updated = this.node.remove(TrieMapNode.hash(key), key, 0, delta);
        return updated == this.node ? this : newMap(updated, this.size + delta[0]);
    }

    @Override
    public Set entrySet() {
        // A view over this trie; its size is the stored count, not a walk.
        return new AbstractSet() {
            @Override
            public Iterator iterator() {
                return new EntryIterator(TrieMap.this.node);
            }

            @Override
            public int size() {
                return TrieMap.this.size;
            }
        };
    }

    /** Walks the trie depth first: a node's entries, then its children. */
    private static final class EntryIterator implements Iterator {
        private final ArrayDeque<TrieMapNode> pending = new ArrayDeque<>();
        private TrieMapNode current;
        private int index;

        EntryIterator(TrieMapNode root) {
            this.current = root;
            advance();
        }

        private void advance() {
            // index counts buffer slots, two per entry. Once past a node's data, its children are
            // queued and the next node is taken, so nodes without entries are passed over.
            while (this.current != null && this.index >= this.current.dataSize()) {
                Object[] buffer = this.current.buffer;
                // Slots after dataSize() hold child nodes; the key/value pairs come first.
                for (int i = this.current.dataSize(); i < buffer.length; i++) {
                    this.pending.push((TrieMapNode) buffer[i]);
                }
                // push and poll both work at the head, so the deque acts as a stack and the walk
                // goes depth first.
                this.current = this.pending.poll();
                this.index = 0;
            }
        }

        @Override
        public boolean hasNext() {
            return this.current != null;
        }

        @Override
        public Object next() {
            if (this.current == null) {
                throw new NoSuchElementException();
            }
            Object[] buffer = this.current.buffer;
            // An immutable entry: setValue throws, just as the map itself cannot change.
            Entry entry = new SimpleImmutableEntry(buffer[this.index], buffer[this.index + 1]);
            this.index += 2;
            advance();
            return entry;
        }
    }
}
