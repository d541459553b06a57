package unnamed;

import java.util.LinkedHashMap;

/** Default attributes passed to value creation. */
public final class Registry {
    /**
     * Insertion-ordered, so attributes are handed on in the order they were added.
     */
    public final LinkedHashMap attributes = new LinkedHashMap();
}
