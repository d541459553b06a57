package unnamed;

/**
 * The timeout that never fires: settings are ignored and it is never reached.
 */
public final class NoneTimeout extends Timeout {
    @Override
    public Timeout timeout(long timeout) {
        // Returns itself so that chained setters still change nothing.
        return this;
    }

    @Override
    public Timeout deadlineNanoTime(long deadlineNanoTime) {
        return this;
    }

    @Override
    public void throwIfReached() {
    }
}
