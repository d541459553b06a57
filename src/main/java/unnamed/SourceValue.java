package unnamed;

import java.util.LinkedHashMap;

/** The values of a store by key. */
public final class SourceValue {
    /**
     * Raw LinkedHashMap: keys keep insertion order and entries are unchecked.
     */
    public final LinkedHashMap entries = new LinkedHashMap();
}
