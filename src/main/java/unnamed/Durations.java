package unnamed;

import java.util.concurrent.TimeUnit;

/** Duration conversions of the HTTP client's builder. */
public final class Durations {
    private Durations() {}

    /** amount of unit in milliseconds; negative amounts are refused. */
    public static int toMillis(long amount, TimeUnit unit) {
        if (amount < 0) {
            // Negative amounts throw IllegalStateException, and too-large ones
            // IllegalArgumentException.
            throw new IllegalStateException("duration < 0");
        }
        long millis = unit.toMillis(amount);
        // Example: 30 days is 2,592,000,000 ms, over Integer.MAX_VALUE, so it is refused.
        if (millis > Integer.MAX_VALUE) {
            throw new IllegalArgumentException("duration too large");
        }
        return (int) millis;
    }
}
