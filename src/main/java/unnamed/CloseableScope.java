/*
 * Base for owners of a KeyedCache of closeable resources. closeAll holds a lock on lruPool while
 * it closes the non-null values of entries, then the non-null members of keys, and then empties
 * keys. After that it calls the onClose hook.
 */
package unnamed;

import java.util.Collection;
import java.util.LinkedHashSet;

public abstract class CloseableScope {
    public final KeyedCache scope;

    public CloseableScope() {
        KeyedCache keyedCache = new KeyedCache();
        this.scope = keyedCache;
    }

    public final void closeAll() {
        KeyedCache keyedCache = this.scope;
        // The dirty flag lets the closing happen only once; later calls go straight to onClose, so
        // onClose runs on every call.
        if (keyedCache != null && !keyedCache.dirty) {
            keyedCache.dirty = true;
            synchronized (keyedCache.lruPool) {
                for (AutoCloseable closeable : (Collection<AutoCloseable>) keyedCache.entries.values()) {
                    if (closeable != null) {
                        try {
                            DpUtils.closeResource(closeable);
                        } catch (Exception e) {
                            // A failing close ends closeAll here. Later resources stay open,
                            // onClose is skipped, and since dirty is already set they are never
                            // retried.
                            throw new RuntimeException(e);
                        }
                    }
                }
                for (AutoCloseable closeable : (LinkedHashSet<AutoCloseable>) keyedCache.keys) {
                    if (closeable != null) {
                        try {
                            DpUtils.closeResource(closeable);
                        } catch (Exception e) {
                            throw new RuntimeException(e);
                        }
                    }
                }
                keyedCache.keys.clear();
            }
        }
        onClose();
    }

    public void onClose() {
    }
}
