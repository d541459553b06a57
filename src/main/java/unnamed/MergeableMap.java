package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A map field's value: mutable while its message is built, frozen afterwards.
 */
public final class MergeableMap extends LinkedHashMap {
    /**
     * Starts out mutable, and so do copies made from another map.
     */
    public boolean mutable = true;

    public MergeableMap() {
    }

    public MergeableMap(Map source) {
        super(source);
    }

    /**
     * Call this before any change. It throws once mutable is false.
     */
    public void ensureMutable() {
        if (!mutable) {
            throw new UnsupportedOperationException();
        }
    }
}
