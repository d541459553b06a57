package unnamed;

/** A mutable long that lambdas capture to share a counter or timestamp (like Kotlin's Ref.LongRef). */
public final class TimestampHolder {
    /**
     * A plain field, not volatile; threads sharing it need their own synchronisation.
     */
    public long value;

    @Override
    public String toString() {
        return String.valueOf(this.value);
    }
}
