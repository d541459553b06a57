package unnamed;

/** A session event as Firebase sessions sends it: its type and the session it belongs to. */
public final class ChannelInfo {
    public final String eventType;
    public final String sessionId;
    public final String firstSessionId;
    public final int sessionIndex;
    public final long eventTimestampUs;

    /**
     * Stores values unchecked: null identifiers and any index or timestamp pass through exactly as
     * given.
     */
    public ChannelInfo(String eventType, String sessionId, String firstSessionId, int sessionIndex, long eventTimestampUs) {
        this.eventType = eventType;
        this.sessionId = sessionId;
        this.firstSessionId = firstSessionId;
        this.sessionIndex = sessionIndex;
        this.eventTimestampUs = eventTimestampUs;
    }
}
