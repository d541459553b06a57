package unnamed;

import kotlin.NoWhenBranchMatchedException;

/** Exhaustive-switch guard. */
public final class WhenChecks {
    private WhenChecks() {
    }

    /**
     * Always throws; call it from branches that should never run.
     */
    public static void unreachable() {
        throw new NoWhenBranchMatchedException();
    }
}
