package unnamed;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The set of instances of a multi-bound service: its providers are only asked for their
 * instances when the set is first read.
 */
public final class LazyServiceSet implements ServiceProvider {
    public volatile Set resolvedSet;
    public volatile Set providerSet;

    /** Adds a provider; once the set has been read, its instance is added right away. */
    public synchronized void add(ServiceProvider provider) {
        // Before the first read, providers are only collected. After it, their instances go
        // straight into the set.
        if (resolvedSet == null) {
            providerSet.add(provider);
        } else {
            resolvedSet.add(provider.get());
        }
    }

    @Override
    public Set get() {
        if (resolvedSet == null) {
            synchronized (this) {
                if (resolvedSet == null) {
                    // A concurrent set, because add can still write to it while readers iterate
                    // the view.
                    Set instances = Collections.newSetFromMap(new ConcurrentHashMap<>());
                    for (Object provider : providerSet) {
                        instances.add(((ServiceProvider) provider).get());
                    }
                    // The provider set is dropped once resolved; later adds go to resolvedSet.
                    providerSet = null;
                    resolvedSet = instances;
                }
            }
        }
        // Callers get a read-only view, but add can still grow the set behind it.
        return Collections.unmodifiableSet(resolvedSet);
    }
}
