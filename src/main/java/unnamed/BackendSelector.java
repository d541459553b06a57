/*
 * Lazily creates one process-wide PreferenceHolder. The volatile field and double-checked lock
 * make sure concurrent callers all get the same object.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public abstract class BackendSelector {
    public static volatile PreferenceHolder instance;
    public static final AtomicReference probe = new AtomicReference();

    public static PreferenceHolder getInstance() {
        NetworkInterfaceFilter guarded;
        if (instance == null) {
            synchronized (BackendSelector.class) {
                if (instance == null) {
                    // If something has been placed in probe, a NetworkInterfaceFilter is built and
                    // stored in place of the plain PreferenceHolder.
                    if (probe.get() != null) {
                        guarded = new NetworkInterfaceFilter(0);
                    } else {
                        guarded = null;
                    }
                    instance = guarded == null ? new PreferenceHolder(0) : guarded;
                }
            }
        }
        return instance;
    }
}
