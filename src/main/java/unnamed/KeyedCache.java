/*
 * Holds cache state: an LruCacheStore built with 8, an insertion-ordered map and key set, and a
 * volatile dirty flag.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;

public final class KeyedCache {
    public final LruCacheStore lruPool = new LruCacheStore(8);
    public final LinkedHashMap entries = new LinkedHashMap();
    public final LinkedHashSet keys = new LinkedHashSet();
    public volatile boolean dirty;
}
