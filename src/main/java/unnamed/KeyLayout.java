package unnamed;

import java.util.List;

/** A custom key layout: its grid size and its keys (null slots are empty cells). */
public final class KeyLayout implements ShapeSource {
    public final int size;
    public final List keys;

    public KeyLayout(int size, List keys) {
        this.size = size;
        this.keys = keys;
    }

    public int getSize() {
        return size;
    }

    public List getKeys() {
        return keys;
    }

    @Override
    public boolean equals(Object other) {
        // Lists compare element by element, null slots included, so the same keys in different
        // slots are unequal.
        return other instanceof KeyLayout && ((KeyLayout) other).size == size && ((KeyLayout) other).keys.equals(keys);
    }

    @Override
    public int hashCode() {
        // Consistent with equals. A null keys list would throw here and in equals.
        return size * 31 + keys.hashCode();
    }

    @Override
    public String toString() {
        return "KeyLayout(size=" + size + ", keys=" + keys + ")";
    }
}
