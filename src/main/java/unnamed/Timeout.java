/*
 * Holds an optional absolute deadline on the System.nanoTime scale and a timeout duration in
 * nanoseconds. Setters return this for chaining, and throwIfReached checks thread interruption
 * first, then the deadline.
 */
package unnamed;

import java.io.InterruptedIOException;
import java.util.concurrent.TimeUnit;

public class Timeout
{
    public static final NoneTimeout NONE = new NoneTimeout();

    public boolean hasDeadline;
    public long deadlineNanos;
    public long timeoutNanos;

    public Timeout clearDeadline() {
        hasDeadline = false;
        return this;
    }

    public Timeout clearTimeout() {
        timeoutNanos = 0;
        return this;
    }

    public long deadlineNanoTime() {
        if (!hasDeadline) {
			// Reading the deadline when none is set is reported through Preconditions2.fail.
			Preconditions2.fail("No deadline");
			return 0L;
		}
        return this.deadlineNanos;
    }

    public Timeout deadlineNanoTime(long deadlineNanoTime) {
        this.hasDeadline = true;
        this.deadlineNanos = deadlineNanoTime;
        return this;
    }

    public boolean hasDeadline() {
        return hasDeadline;
    }

    public void throwIfReached() throws InterruptedIOException {
        if (Thread.currentThread().isInterrupted()) {
            throw new InterruptedIOException("interrupted");
        }

        // Comparing by difference, rather than deadlineNanos <= nanoTime, stays correct when
        // nanoTime wraps around.
        if (hasDeadline && deadlineNanos - System.nanoTime() <= 0) {
            throw new InterruptedIOException("deadline reached");
        }
    }

    public Timeout timeout(long timeout) {
        TimeUnit unit = TimeUnit.MILLISECONDS;
        // Input is in milliseconds, so 1500 becomes 1500000000 nanoseconds; zero is accepted and
        // negatives are reported.
        if (timeout >= 0) {
            this.timeoutNanos = unit.toNanos(timeout);
            return this;
        }
        Preconditions2.failWithValue("timeout < 0: ", timeout);
        return null;
    }
}
