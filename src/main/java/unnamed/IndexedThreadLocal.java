package unnamed;

import java.util.Random;

/**
 * A per-thread value; kind 2 gives each thread its own Random.
 */
public final class IndexedThreadLocal extends ThreadLocal {
    public final int kind;

    public IndexedThreadLocal(int kind) {
        this.kind = kind;
    }

    @Override
    protected Object initialValue() {
        // Each thread gets its own Random, avoiding contention on one shared generator; other
        // kinds throw on first get.
        if (this.kind == 2) {
            return new Random();
        }
        throw new IllegalStateException("No initial value for kind " + this.kind);
    }
}
