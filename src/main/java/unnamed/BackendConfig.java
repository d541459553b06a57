package unnamed;

import java.util.Set;

/** Upload timing of one priority: base delay, largest delay and job constraints. */
public final class BackendConfig {
    /**
     * Both delays are longs in the same unit. flags is stored as passed.
     */
    public final long delta;
    public final long maxAllowedDelay;
    public final Set flags;

    public BackendConfig(long delta, long maxAllowedDelay, Set flags) {
        this.delta = delta;
        this.maxAllowedDelay = maxAllowedDelay;
        this.flags = flags;
    }
}
