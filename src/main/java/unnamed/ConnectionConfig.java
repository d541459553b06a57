package unnamed;

/** What a stream connection was opened with: the host endpoint, its device kind, the session id and a request waiting to be sent. */
public final class ConnectionConfig {
    public volatile Endpoint endpoint;
    /**
     * Stays STANDARD until a connection sets another kind.
     */
    public volatile DeviceKind deviceKind = DeviceKind.STANDARD;
    public volatile String sessionId;
    public volatile PendingRequest pendingRequest;
}
