package unnamed;

/** Exhaustive-switch guard. */
public final class WhenChecks {
    private WhenChecks() {
    }

    public static void unreachable() {
        throw new kotlin.NoWhenBranchMatchedException();
    }
}
