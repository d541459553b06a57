package unnamed;

/**
 * The result of evaluating one filter: kind 0 for a property filter (source is an IndexedSource),
 * else an event filter (an EventSource); unset parts are null.
 */
public final class StreamUpdate {
    public final int kind;
    public final Object source;
    /**
     * Boxed types let null mark a part that was not set; check for null before unboxing.
     */
    public final Boolean active;
    public final Boolean seen;
    public final Long latestTime;
    public final Long time;

    public StreamUpdate(int kind, Object source, Boolean active, Boolean seen, Long latestTime, Long time) {
        this.kind = kind;
        this.source = source;
        this.active = active;
        this.seen = seen;
        this.latestTime = latestTime;
        this.time = time;
    }
}
