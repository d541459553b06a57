package unnamed;

import java.util.Objects;

/**
 * A node of the persistent hash trie: five hash bits pick a slot on each level; buffer holds the
 * node's entries side by side (key, value) first and its child nodes after them, the child of the
 * lowest slot last. Below the 32 hash bits, a node holds colliding keys as plain entries.
 * Nodes never change: put and remove give a new node (or this one when nothing changed).
 */
public final class TrieMapNode {
    public static final int MAX_SHIFT = 30;
    public static final TrieMapNode EMPTY = new TrieMapNode(0, 0, new Object[0]);

    public final int dataMap;
    public final int nodeMap;
    public final Object[] buffer;

    public TrieMapNode(int dataMap, int nodeMap, Object[] buffer) {
        this.dataMap = dataMap;
        this.nodeMap = nodeMap;
        this.buffer = buffer;
    }

    public static int hash(Object key) {
        return key != null ? key.hashCode() : 0;
    }

    private static int mask(int hash, int shift) {
        return 1 << ((hash >>> shift) & 0x1f);
    }

    /** The number of buffer slots taken by entries (two per entry). */
    public int dataSize() {
        return this.dataMap == 0 && this.nodeMap == 0 ? this.buffer.length : 2 * Integer.bitCount(this.dataMap);
    }

    public int entryKeyIndex(int positionMask) {
        return 2 * Integer.bitCount(this.dataMap & (positionMask - 1));
    }

    public int nodeIndex(int positionMask) {
        return this.buffer.length - 1 - Integer.bitCount(this.nodeMap & (positionMask - 1));
    }

    public TrieMapNode nodeAtIndex(int index) {
        return (TrieMapNode) this.buffer[index];
    }

    public boolean isEmpty() {
        return this.buffer.length == 0;
    }

    public boolean containsKey(int hash, Object key, int shift) {
        return findKey(hash, key, shift) != null;
    }

    public Object get(int hash, Object key, int shift) {
        Object[] found = findKey(hash, key, shift);
        return found != null ? found[0] : null;
    }

    /** A one-element array holding the value of key, or null when key is absent. */
    private Object[] findKey(int hash, Object key, int shift) {
        TrieMapNode node = this;
        while (shift <= MAX_SHIFT) {
            int mask = mask(hash, shift);
            if ((node.dataMap & mask) != 0) {
                int i = node.entryKeyIndex(mask);
                return Objects.equals(key, node.buffer[i]) ? new Object[]{node.buffer[i + 1]} : null;
            }
            if ((node.nodeMap & mask) == 0) {
                return null;
            }
            node = node.nodeAtIndex(node.nodeIndex(mask));
            shift += 5;
        }
        for (int i = 0; i < node.buffer.length; i += 2) {
            if (Objects.equals(key, node.buffer[i])) {
                return new Object[]{node.buffer[i + 1]};
            }
        }
        return null;
    }

    /** This trie with key mapped to value; sizeDelta[0] becomes 1 when key was new. */
    public TrieMapNode put(int hash, Object key, Object value, int shift, int[] sizeDelta) {
        if (shift > MAX_SHIFT) {
            for (int i = 0; i < this.buffer.length; i += 2) {
                if (Objects.equals(key, this.buffer[i])) {
                    return this.buffer[i + 1] == value ? this : withValueAt(i + 1, value);
                }
            }
            sizeDelta[0] = 1;
            return new TrieMapNode(0, 0, insert(this.buffer, this.buffer.length, key, value));
        }
        int mask = mask(hash, shift);
        if ((this.dataMap & mask) != 0) {
            int i = entryKeyIndex(mask);
            Object existing = this.buffer[i];
            if (Objects.equals(key, existing)) {
                return this.buffer[i + 1] == value ? this : withValueAt(i + 1, value);
            }
            sizeDelta[0] = 1;
            TrieMapNode child = makeNode(hash(existing), existing, this.buffer[i + 1], hash, key, value, shift + 5);
            // The entry leaves the entry part and its slot becomes a child node.
            Object[] result = new Object[this.buffer.length - 1];
            System.arraycopy(this.buffer, 0, result, 0, i);
            System.arraycopy(this.buffer, i + 2, result, i, this.buffer.length - i - 2);
            int nodeAt = result.length - 1 - Integer.bitCount(this.nodeMap & (mask - 1));
            System.arraycopy(result, nodeAt, result, nodeAt + 1, result.length - 1 - nodeAt);
            result[nodeAt] = child;
            return new TrieMapNode(this.dataMap ^ mask, this.nodeMap | mask, result);
        }
        if ((this.nodeMap & mask) != 0) {
            int at = nodeIndex(mask);
            TrieMapNode child = nodeAtIndex(at);
            TrieMapNode updated = child.put(hash, key, value, shift + 5, sizeDelta);
            return updated == child ? this : withValueAt(at, updated);
        }
        sizeDelta[0] = 1;
        return new TrieMapNode(this.dataMap | mask, this.nodeMap, insert(this.buffer, entryKeyIndex(mask), key, value));
    }

    /** This trie without key; sizeDelta[0] becomes -1 when key was there. */
    public TrieMapNode remove(int hash, Object key, int shift, int[] sizeDelta) {
        if (shift > MAX_SHIFT) {
            for (int i = 0; i < this.buffer.length; i += 2) {
                if (Objects.equals(key, this.buffer[i])) {
                    sizeDelta[0] = -1;
                    return new TrieMapNode(0, 0, removeAt(this.buffer, i, 2));
                }
            }
            return this;
        }
        int mask = mask(hash, shift);
        if ((this.dataMap & mask) != 0) {
            int i = entryKeyIndex(mask);
            if (!Objects.equals(key, this.buffer[i])) {
                return this;
            }
            sizeDelta[0] = -1;
            return new TrieMapNode(this.dataMap ^ mask, this.nodeMap, removeAt(this.buffer, i, 2));
        }
        if ((this.nodeMap & mask) != 0) {
            int at = nodeIndex(mask);
            TrieMapNode child = nodeAtIndex(at);
            TrieMapNode updated = child.remove(hash, key, shift + 5, sizeDelta);
            if (updated == child) {
                return this;
            }
            if (updated.isEmpty()) {
                return new TrieMapNode(this.dataMap, this.nodeMap ^ mask, removeAt(this.buffer, at, 1));
            }
            return withValueAt(at, updated);
        }
        return this;
    }

    private static TrieMapNode makeNode(int hash1, Object key1, Object value1, int hash2, Object key2, Object value2, int shift) {
        if (shift > MAX_SHIFT) {
            return new TrieMapNode(0, 0, new Object[]{key1, value1, key2, value2});
        }
        int segment1 = (hash1 >>> shift) & 0x1f;
        int segment2 = (hash2 >>> shift) & 0x1f;
        if (segment1 != segment2) {
            Object[] entries = segment1 < segment2
                    ? new Object[]{key1, value1, key2, value2}
                    : new Object[]{key2, value2, key1, value1};
            return new TrieMapNode((1 << segment1) | (1 << segment2), 0, entries);
        }
        TrieMapNode child = makeNode(hash1, key1, value1, hash2, key2, value2, shift + 5);
        return new TrieMapNode(0, 1 << segment1, new Object[]{child});
    }

    private TrieMapNode withValueAt(int index, Object value) {
        Object[] copy = this.buffer.clone();
        copy[index] = value;
        return new TrieMapNode(this.dataMap, this.nodeMap, copy);
    }

    private static Object[] insert(Object[] buffer, int at, Object key, Object value) {
        Object[] result = new Object[buffer.length + 2];
        System.arraycopy(buffer, 0, result, 0, at);
        result[at] = key;
        result[at + 1] = value;
        System.arraycopy(buffer, at, result, at + 2, buffer.length - at);
        return result;
    }

    private static Object[] removeAt(Object[] buffer, int at, int count) {
        Object[] result = new Object[buffer.length - count];
        System.arraycopy(buffer, 0, result, 0, at);
        System.arraycopy(buffer, at + count, result, at, buffer.length - at - count);
        return result;
    }
}
