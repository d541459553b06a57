/*
 * Keeps a process-wide `InstanceCache` map, locked on the class during lookup and clearing. `get`
 * first checks `CacheGuard`, then relaxes StrictMode disk-read checks for the lookup.
 * `clearInstances` walks the stored values before emptying the map.
 */
package unnamed;

import android.content.Context;
import android.os.StrictMode;

import java.util.Iterator;

public abstract class InstanceCache implements CacheProvider {
    public static final InstanceMap instances = new InstanceMap(0);

    public static InstanceCache get(Context context) {
        if (CacheGuard.isBlocked()) {
            throw null;
        }
        synchronized (InstanceCache.class) {
            InstanceCache cached = (InstanceCache) instances.get(null);
            // The earlier thread policy is kept so the `finally` block can restore it whatever the
            // lookup does.
            StrictMode.ThreadPolicy policy = StrictMode.allowThreadDiskReads();
            try {
                throw null;
            } finally {
                StrictMode.setThreadPolicy(policy);
            }
        }
    }

    public static synchronized void clearInstances() {
        Iterator it = ((InstanceValues) instances.values()).iterator();
        if (it.hasNext()) {
            ((InstanceCache) it.next()).getClass();
            throw null;
        }
        instances.clear();
    }
}
